/*
 * Creates CallTabViewModel objects from four providers: the free-coin use case, the session
 * manager, the coin limit info and the key-value storage. The constructor is private, so instances
 * of this factory come only from create. get() resolves all four providers on every call and hands
 * the values to newInstance, which calls the view model constructor directly. No result is kept,
 * so each get() produces a fresh view model.
 */
package com.lordavex.who.ui.main.calltab;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.usecase.coin.AcceptFreeCoinUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallTabViewModel_Factory implements Factory<CallTabViewModel> {
  private Provider<AcceptFreeCoinUseCase> acceptFreeCoinUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  /**
   * Private, so callers must use create, which forwards the four providers unchanged and in the
   * same order.
   */
  private CallTabViewModel_Factory(Provider<AcceptFreeCoinUseCase> acceptFreeCoinUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.acceptFreeCoinUseCaseProvider = acceptFreeCoinUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static CallTabViewModel_Factory create(
      Provider<AcceptFreeCoinUseCase> acceptFreeCoinUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new CallTabViewModel_Factory(acceptFreeCoinUseCaseProvider, appSessionManagerProvider, coinLimitInfoManagerProvider, keyValueStorageProvider);
  }

  /**
   * Arguments are resolved left to right. If one provider throws, no view model is built and the
   * providers after it are not asked.
   */
  @Override
  public CallTabViewModel get() {
    return newInstance(acceptFreeCoinUseCaseProvider.get(), appSessionManagerProvider.get(), coinLimitInfoManagerProvider.get(), keyValueStorageProvider.get());
  }

  /**
   * A static path that skips the providers, for callers that already hold all four dependencies.
   * The argument order matches the constructor call below.
   */
  public static CallTabViewModel newInstance(AcceptFreeCoinUseCase acceptFreeCoinUseCase,
      AppSessionManager appSessionManager, CoinLimitInfoManager coinLimitInfoManager,
      KeyValueStorage keyValueStorage) {
    return new CallTabViewModel(acceptFreeCoinUseCase, appSessionManager, coinLimitInfoManager, keyValueStorage);
  }
}
