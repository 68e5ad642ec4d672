/*
 * Fills the appSessionManager field of a MediaLimitExceededDialog. injectMembers fetches one
 * AppSessionManager from the provider on each call and passes it to the static
 * injectAppSessionManager, which assigns the field directly. The field must therefore be visible
 * from this package.
 */
package com.lordavex.who.domain.mediapicker;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MediaLimitExceededDialog_MembersInjector implements MembersInjector<MediaLimitExceededDialog> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  public MediaLimitExceededDialog_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static MembersInjector<MediaLimitExceededDialog> create(Provider<AppSessionManager> appSessionManagerProvider) {
    return new MediaLimitExceededDialog_MembersInjector(appSessionManagerProvider);
  }

  @Override
  public void injectMembers(MediaLimitExceededDialog instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * Sets the field from an instance the caller already holds, without a provider. Any earlier
   * value is overwritten.
   */
  public static void injectAppSessionManager(MediaLimitExceededDialog instance, AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
