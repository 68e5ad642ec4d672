/*
 * Sets the mediaPlayerManager field of an existing BecomePopularFragment. injectMembers fetches a
 * MediaPlayerManager from the stored provider and hands it to the static injectMediaPlayerManager,
 * which writes the field directly.
 */
package com.lordavex.who.ui.applystreamer.onboarding;

import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BecomePopularFragment_MembersInjector implements MembersInjector<BecomePopularFragment> {
  @Override
  public void injectMembers(BecomePopularFragment instance) {
    // Each call asks the provider again and overwrites the field.
    injectMediaPlayerManager(instance, mediaPlayerManagerProvider.get());
  }

  private final Provider<MediaPlayerManager> mediaPlayerManagerProvider;

  public BecomePopularFragment_MembersInjector(Provider<MediaPlayerManager> mediaPlayerManagerProvider) {
    this.mediaPlayerManagerProvider = mediaPlayerManagerProvider;
  }

  /**
   * Writing the field directly works only because the field is not private and this class shares
   * the fragment's package.
   */
  public static void injectMediaPlayerManager(BecomePopularFragment instance,
      MediaPlayerManager mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }
}
