/*
 * Builds AcceptCoinEarningPublicCallUseCase objects by taking a VideoCallFunctionService and a
 * ToastMessageHandler from two providers and passing them to the use case's constructor. Both
 * providers are fixed when the factory is created. Each get() call asks them again and returns a
 * new use case.
 */
package com.lordavex.who.domain.usecase.videocall;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.privatecall.VideoCallFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AcceptCoinEarningPublicCallUseCase_Factory implements Factory<AcceptCoinEarningPublicCallUseCase> {
  private final Provider<VideoCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public AcceptCoinEarningPublicCallUseCase_Factory(
      Provider<VideoCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AcceptCoinEarningPublicCallUseCase get() {
    // Java evaluates arguments left to right, so the service provider is asked before the handler
    // provider, and a failure in the first means the second is never asked.
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static AcceptCoinEarningPublicCallUseCase newInstance(
      VideoCallFunctionService service, ToastMessageHandler handler) {
    return new AcceptCoinEarningPublicCallUseCase(service, handler);
  }
}
