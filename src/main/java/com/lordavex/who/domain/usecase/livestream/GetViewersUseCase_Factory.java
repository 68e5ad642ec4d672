/*
 * Builds GetViewersUseCase objects for Dagger from a livestream function service and a toast
 * message handler. get() resolves the service provider first, then the handler provider, and
 * passes both to newInstance. No result is stored, so each call constructs a new use case.
 */
package com.lordavex.who.domain.usecase.livestream;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.stream.LivestreamFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetViewersUseCase_Factory implements Factory<GetViewersUseCase> {
  /**
   * Final and set once in the constructor; the factory holds no other state.
   */
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public GetViewersUseCase_Factory(Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetViewersUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static GetViewersUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new GetViewersUseCase(service, handler);
  }
}
