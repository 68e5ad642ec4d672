/*
 * Builds RatePopularUserUseCase from four dependencies: the rating service, the coin limit info
 * manager, the toast handler and the application Context. get() pulls each from its provider in
 * that order and forwards them to newInstance. newInstance calls the constructor, so each call
 * produces a new use case.
 */
package com.lordavex.who.domain.usecase.rating;

import android.content.Context;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.rating.RatingFunctionService;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RatePopularUserUseCase_Factory implements Factory<RatePopularUserUseCase> {
  private final Provider<RatingFunctionService> serviceProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  private final Provider<Context> contextProvider;

  public RatePopularUserUseCase_Factory(Provider<RatingFunctionService> serviceProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<ToastMessageHandler> handlerProvider, Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.handlerProvider = handlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RatePopularUserUseCase get() {
    // Context is resolved last. If an earlier provider throws, the later providers are not asked
    // and the constructor never runs.
    return newInstance(serviceProvider.get(), coinLimitInfoManagerProvider.get(), handlerProvider.get(), contextProvider.get());
  }

  public static RatePopularUserUseCase newInstance(RatingFunctionService service,
      CoinLimitInfoManager coinLimitInfoManager, ToastMessageHandler handler, Context context) {
    return new RatePopularUserUseCase(service, coinLimitInfoManager, handler, context);
  }
}
