/*
 * Fills the fragment's appSessionManager field, and injectMembers fetches the value from the
 * provider on each call.
 */
package com.lordavex.who.stream.viewer;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LiveStreamViewerDialogFragment_MembersInjector implements MembersInjector<LiveStreamViewerDialogFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public void injectMembers(LiveStreamViewerDialogFragment instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * Static setter that writes the package-visible field directly, with no null check, and can be
   * used without an injector instance.
   */
  public static void injectAppSessionManager(LiveStreamViewerDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
