/*
 * Injects one field of a welcome-coins dialog fragment. injectMembers wraps the stored raw
 * provider in a DoubleCheck lazy, so no value is requested when the fragment is injected. The
 * value is requested on the first get, and later gets on that same Lazy return it again. Each
 * injectMembers call makes a new Lazy.
 */
package com.lordavex.who.ui.dialog.welcomecoins;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeCoinsDialogFragment_MembersInjector implements MembersInjector<WelcomeCoinsDialogFragment> {
  private final Provider mediaPlayerManagerProvider;

  private WelcomeCoinsDialogFragment_MembersInjector(Provider mediaPlayerManagerProvider) {
    this.mediaPlayerManagerProvider = mediaPlayerManagerProvider;
  }

  public static MembersInjector<WelcomeCoinsDialogFragment> create(Provider mediaPlayerManagerProvider) {
    return new WelcomeCoinsDialogFragment_MembersInjector(mediaPlayerManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeCoinsDialogFragment instance) {
    injectMediaPlayerManager(instance, DoubleCheck.lazy(mediaPlayerManagerProvider));
  }

  public static void injectMediaPlayerManager(WelcomeCoinsDialogFragment instance,
      Lazy mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }
}
