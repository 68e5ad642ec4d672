package com.lordavex.who.ui.dialog.welcomecoins;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Sets the dialog's single injected field directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class WelcomeCoinsDialogFragment_MembersInjector implements MembersInjector<WelcomeCoinsDialogFragment> {
  /**
   * A raw Lazy, so the media player manager is only created on first get, not at injection.
   */
  public static void injectMediaPlayerManager(WelcomeCoinsDialogFragment instance,
      Lazy mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }
}
