/*
 * Creates TranslateMessageUseCase objects for Dagger from a livestream function service and a
 * toast message handler. get() resolves both stored providers on each call, service first, and
 * passes them to newInstance, which invokes the constructor. No result is cached in the factory.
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
public final class TranslateMessageUseCase_Factory implements Factory<TranslateMessageUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public TranslateMessageUseCase_Factory(Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public TranslateMessageUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Callable without a factory instance, with the two dependencies passed in the constructor's
   * order.
   */
  public static TranslateMessageUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new TranslateMessageUseCase(service, handler);
  }
}
