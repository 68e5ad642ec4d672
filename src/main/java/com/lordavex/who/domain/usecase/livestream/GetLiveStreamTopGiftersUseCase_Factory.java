/*
 * Produces GetLiveStreamTopGiftersUseCase objects for Dagger, each built from a livestream
 * function service and a toast message handler. get() asks each stored provider for a value and
 * forwards the values in constructor order to newInstance. newInstance calls the constructor
 * directly, so repeated get() calls return distinct use case objects.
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
public final class GetLiveStreamTopGiftersUseCase_Factory implements Factory<GetLiveStreamTopGiftersUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public GetLiveStreamTopGiftersUseCase_Factory(
      Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetLiveStreamTopGiftersUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Usable without a factory instance when both dependencies are already at hand.
   */
  public static GetLiveStreamTopGiftersUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new GetLiveStreamTopGiftersUseCase(service, handler);
  }
}
