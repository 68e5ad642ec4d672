/*
 * Fills the appSessionManager field of an OverSizedSelectionDialogFragment. injectMembers takes
 * one AppSessionManager from the provider on each call and hands it to the static
 * injectAppSessionManager, which writes the field directly. The field therefore has to be
 * reachable from this package.
 */
package com.lordavex.who.domain.mediapicker;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class OverSizedSelectionDialogFragment_MembersInjector implements MembersInjector<OverSizedSelectionDialogFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  public OverSizedSelectionDialogFragment_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static MembersInjector<OverSizedSelectionDialogFragment> create(Provider<AppSessionManager> appSessionManagerProvider) {
    return new OverSizedSelectionDialogFragment_MembersInjector(appSessionManagerProvider);
  }

  @Override
  public void injectMembers(OverSizedSelectionDialogFragment instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * Assigns the field from an instance the caller already holds, bypassing the provider. Any
   * earlier value is replaced.
   */
  public static void injectAppSessionManager(OverSizedSelectionDialogFragment instance, AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
