/*
 * Sets the AppSessionManager field of a SharedIdCopyClipboardView from a single provider. create()
 * and the constructor only store that provider, and injectMembers fetches a value from it on every
 * call.
 */
package com.lordavex.who.customviews.clipboard;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SharedIdCopyClipboardView_MembersInjector implements MembersInjector<SharedIdCopyClipboardView> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  public SharedIdCopyClipboardView_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static MembersInjector<SharedIdCopyClipboardView> create(
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new SharedIdCopyClipboardView_MembersInjector(appSessionManagerProvider);
  }

  @Override
  public void injectMembers(SharedIdCopyClipboardView instance) {
    // Calls get() anew on every injection, so each view receives whatever the provider yields at
    // that moment.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectAppSessionManager(SharedIdCopyClipboardView instance,
      AppSessionManager appSessionManager) {
    // Assigns the field directly, so the field must be reachable from this package.
    instance.appSessionManager = appSessionManager;
  }
}
