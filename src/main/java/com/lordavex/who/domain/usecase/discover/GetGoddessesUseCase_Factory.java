/*
 * Supplies GetGoddessesUseCase objects through Dagger's Factory interface from a discover service
 * provider and a toast handler provider. The providers are stored once at construction. Each get()
 * draws a service and a handler from them and routes both through newInstance, yielding a new use
 * case per call.
 */
package com.lordavex.who.domain.usecase.discover;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.discover.DiscoverFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetGoddessesUseCase_Factory implements Factory<GetGoddessesUseCase> {
  private Provider<DiscoverFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  public GetGoddessesUseCase_Factory(Provider<DiscoverFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static GetGoddessesUseCase_Factory create(
      Provider<DiscoverFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new GetGoddessesUseCase_Factory(serviceProvider, handlerProvider);
  }

  @Override
  public GetGoddessesUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Static constructor wrapper shared by get(). It also lets callers with ready dependencies build
   * the use case without any providers.
   */
  public static GetGoddessesUseCase newInstance(DiscoverFunctionService service,
      ToastMessageHandler handler) {
    return new GetGoddessesUseCase(service, handler);
  }
}
