package com.lordavex.who.customviews.clipboard;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Sets the single injectable field of SharedIdCopyClipboardView from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SharedIdCopyClipboardView_MembersInjector implements MembersInjector<SharedIdCopyClipboardView> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public void injectMembers(SharedIdCopyClipboardView instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectAppSessionManager(SharedIdCopyClipboardView instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
