/*
 * Fills the two injected fields of a GiftSelectionBottomSheet: injectMembers asks each stored
 * Provider for a value and passes it to a static setter that assigns the field directly.
 */
package com.lordavex.who.ui.dialog.giftselection;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GiftSelectionBottomSheet_MembersInjector implements MembersInjector<GiftSelectionBottomSheet> {
  /**
   * get() is called on this provider during every injectMembers call, so whether sheets share one
   * session manager depends only on the provider's own scoping.
   */
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  public GiftSelectionBottomSheet_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }

  public static MembersInjector<GiftSelectionBottomSheet> create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    return new GiftSelectionBottomSheet_MembersInjector(appSessionManagerProvider, coinInfoManagerProvider);
  }

  @Override
  public void injectMembers(GiftSelectionBottomSheet instance) {
    // The session manager is assigned before the coin limit manager, but each setter writes only
    // its own field, so neither step depends on the other.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  /**
   * Static so a caller that already holds a value can set the field without building this
   * injector.
   */
  public static void injectAppSessionManager(GiftSelectionBottomSheet instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(GiftSelectionBottomSheet instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }
}
