/*
 * Supplies AcceptFreeCoinUseCase objects to Dagger by pairing a coin service provider with a toast
 * handler provider. Each get() draws one value from each provider and routes them through
 * newInstance, so every call constructs a new use case.
 */
package com.lordavex.who.domain.usecase.coin;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.coininfo.CoinFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AcceptFreeCoinUseCase_Factory implements Factory<AcceptFreeCoinUseCase> {
  private Provider<CoinFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  public AcceptFreeCoinUseCase_Factory(Provider<CoinFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static AcceptFreeCoinUseCase_Factory create(
      Provider<CoinFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new AcceptFreeCoinUseCase_Factory(serviceProvider, handlerProvider);
  }

  @Override
  public AcceptFreeCoinUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Static so that code already holding a service and a handler can build the use case without any
   * providers; get() delegates here so both paths share one construction step.
   */
  public static AcceptFreeCoinUseCase newInstance(CoinFunctionService service,
      ToastMessageHandler handler) {
    return new AcceptFreeCoinUseCase(service, handler);
  }
}
