/*
 * Builds GetWelcomeSettingsUseCase objects from four providers: the API, app session manager,
 * coin-limit info manager and toast handler. get() resolves them in that order and forwards them
 * through newInstance to the constructor. The login and user-init factories in this document both
 * take a provider of this use case, so it sits at the bottom of the login chain.
 */
package com.lordavex.who.domain.usecase.main;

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
public final class GetWelcomeSettingsUseCase_Factory implements Factory<GetWelcomeSettingsUseCase> {
  private Provider<API> apiProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<ToastMessageHandler> toastMessageHandlerProvider;

  /**
   * Each call constructs a new use case from freshly resolved providers.
   */
  @Override
  public GetWelcomeSettingsUseCase get() {
    return newInstance(apiProvider.get(), appSessionManagerProvider.get(), coinLimitInfoManagerProvider.get(), toastMessageHandlerProvider.get());
  }

  public static GetWelcomeSettingsUseCase newInstance(API api,
      AppSessionManager appSessionManager, CoinLimitInfoManager coinLimitInfoManager,
      ToastMessageHandler toastMessageHandler) {
    return new GetWelcomeSettingsUseCase(api, appSessionManager, coinLimitInfoManager, toastMessageHandler);
  }
}
