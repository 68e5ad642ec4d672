/*
 * Fills the coin limit manager and stream session manager fields of a
 * LiveStreamNoCoinDialogFragment, calling each stored Provider once per injectMembers call and
 * passing the result to a static setter.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin;

import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LiveStreamNoCoinDialogFragment_MembersInjector implements MembersInjector<LiveStreamNoCoinDialogFragment> {
  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private Provider<StreamSessionManager> streamSessionManagerProvider;

  @Override
  public void injectMembers(LiveStreamNoCoinDialogFragment instance) {
    // The coin limit manager is assigned first, then the stream session manager; each setter
    // writes only its own field, so the order does not matter.
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectStreamSessionManager(instance, streamSessionManagerProvider.get());
  }

  public static void injectCoinInfoManager(LiveStreamNoCoinDialogFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  /**
   * Assigns the field directly, so the fragment must declare it as non-private for this
   * same-package access to compile.
   */
  public static void injectStreamSessionManager(LiveStreamNoCoinDialogFragment instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }
}
