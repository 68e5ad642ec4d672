/*
 * Supplies CallHistoryUseCase objects through Dagger's Factory interface. create or the
 * constructor stores the two providers once. Each get() pulls one call-history service and one
 * toast handler from them and passes both to newInstance, which runs the use case constructor, so
 * every get() returns a new use case.
 */
package com.lordavex.who.domain.usecase.callhistory;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.callhistory.CallHistoryFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallHistoryUseCase_Factory implements Factory<CallHistoryUseCase> {
  private Provider<CallHistoryFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  public CallHistoryUseCase_Factory(Provider<CallHistoryFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static CallHistoryUseCase_Factory create(
      Provider<CallHistoryFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new CallHistoryUseCase_Factory(serviceProvider, handlerProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the service provider is queried before the
   * handler provider; an exception from either means no use case is built.
   */
  @Override
  public CallHistoryUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static CallHistoryUseCase newInstance(CallHistoryFunctionService service,
      ToastMessageHandler handler) {
    return new CallHistoryUseCase(service, handler);
  }
}
