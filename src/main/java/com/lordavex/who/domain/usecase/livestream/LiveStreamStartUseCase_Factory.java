/*
 * Supplies LiveStreamStartUseCase objects to Dagger, each built from a livestream function service
 * and a toast message handler. get() calls both stored providers and hands their results to
 * newInstance, which constructs the use case. This factory keeps no instance, so reuse across
 * calls depends only on how it is bound.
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
public final class LiveStreamStartUseCase_Factory implements Factory<LiveStreamStartUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  /**
   * Only stores the providers; no provider is called here.
   */
  public LiveStreamStartUseCase_Factory(Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LiveStreamStartUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static LiveStreamStartUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new LiveStreamStartUseCase(service, handler);
  }
}
