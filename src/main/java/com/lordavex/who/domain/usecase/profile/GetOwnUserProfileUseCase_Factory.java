/*
 * Builds GetOwnUserProfileUseCase from four dependencies: the API client, the session manager, the
 * coin limit info manager and the toast handler. get() reads each provider in that fixed order and
 * forwards the results to newInstance. newInstance calls the constructor directly, so every call
 * returns a new use case.
 */
package com.lordavex.who.domain.usecase.profile;

import com.lordavex.who.api.API;
import com.lordavex.who.core.handler.ToastMessageHandler;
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
public final class GetOwnUserProfileUseCase_Factory implements Factory<GetOwnUserProfileUseCase> {
  private final Provider<API> apiProvider;

  private final Provider<AppSessionManager> sessionManagerProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public GetOwnUserProfileUseCase_Factory(Provider<API> apiProvider,
      Provider<AppSessionManager> sessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetOwnUserProfileUseCase get() {
    // There are no null checks here: whatever a provider returns, including null, goes straight
    // into the constructor.
    return newInstance(apiProvider.get(), sessionManagerProvider.get(), coinLimitInfoManagerProvider.get(), handlerProvider.get());
  }

  /**
   * The parameter order mirrors the constructor and the order used in get(). Because all four
   * types differ, a swapped argument fails to compile rather than being passed to the wrong slot.
   */
  public static GetOwnUserProfileUseCase newInstance(API api, AppSessionManager sessionManager,
      CoinLimitInfoManager coinLimitInfoManager, ToastMessageHandler handler) {
    return new GetOwnUserProfileUseCase(api, sessionManager, coinLimitInfoManager, handler);
  }
}
