/*
 * Creates GetLiveStreamInformationUseCase instances for Dagger from a livestream function service
 * provider and a toast message handler provider. On every call, get() takes one value from each
 * provider and passes them to newInstance. The use case is never cached here, so any sharing comes
 * from how the providers themselves are bound.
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
public final class GetLiveStreamInformationUseCase_Factory implements Factory<GetLiveStreamInformationUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  /**
   * Stores the providers without calling them, so dependencies are resolved lazily when get()
   * runs.
   */
  public GetLiveStreamInformationUseCase_Factory(
      Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetLiveStreamInformationUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static GetLiveStreamInformationUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new GetLiveStreamInformationUseCase(service, handler);
  }
}
