/*
 * Produces LiveStreamMakePrivateUseCase objects for Dagger. get() resolves a livestream function
 * service and a toast message handler from the two stored providers, in that order, and passes
 * them to newInstance, which calls the constructor. Nothing is cached, so each get() yields a new
 * use case.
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
public final class LiveStreamMakePrivateUseCase_Factory implements Factory<LiveStreamMakePrivateUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public LiveStreamMakePrivateUseCase_Factory(
      Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LiveStreamMakePrivateUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Argument order matches the use case constructor: service, then handler.
   */
  public static LiveStreamMakePrivateUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new LiveStreamMakePrivateUseCase(service, handler);
  }
}
