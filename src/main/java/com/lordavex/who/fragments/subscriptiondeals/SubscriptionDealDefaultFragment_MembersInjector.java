/*
 * Writes SubscriptionDealDefaultFragment's two injected fields through static helpers that assign
 * the package-visible fields directly. injectMembers assigns nothing itself, so fields are filled
 * only when the helpers are called.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.utilities.APIABManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SubscriptionDealDefaultFragment_MembersInjector implements MembersInjector<SubscriptionDealDefaultFragment> {
  @Override
  public void injectMembers(SubscriptionDealDefaultFragment instance) {
    // Fields are set through the static inject helpers below.
  }

  /**
   * The Lazy wrapper itself is stored; the manager is not obtained until the fragment calls get.
   */
  public static void injectMediaPlayerManager(SubscriptionDealDefaultFragment instance,
                                              Lazy<MediaPlayerManager> mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }

  public static void injectApiAbManager(SubscriptionDealDefaultFragment instance,
                                        APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }
}
