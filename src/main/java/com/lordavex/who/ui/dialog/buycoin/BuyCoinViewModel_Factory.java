/*
 * Builds BuyCoinViewModel instances for the dependency graph. create wraps a CoinLimitInfoManager
 * provider. Each get call asks that provider for a manager and hands it to newInstance, which
 * calls the view model's constructor.
 */
package com.lordavex.who.ui.dialog.buycoin;

import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class BuyCoinViewModel_Factory implements Factory<BuyCoinViewModel> {
  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  public BuyCoinViewModel_Factory(Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  public static BuyCoinViewModel_Factory create(
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    return new BuyCoinViewModel_Factory(coinLimitInfoManagerProvider);
  }

  @Override
  public BuyCoinViewModel get() {
    // The provider is queried on every call, so whether successive view models share one manager
    // depends on how that provider is scoped.
    return newInstance(coinLimitInfoManagerProvider.get());
  }

  public static BuyCoinViewModel newInstance(CoinLimitInfoManager coinLimitInfoManager) {
    return new BuyCoinViewModel(coinLimitInfoManager);
  }
}
