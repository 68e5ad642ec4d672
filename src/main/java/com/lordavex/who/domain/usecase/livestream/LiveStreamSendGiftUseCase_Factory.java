/*
 * Creates LiveStreamSendGiftUseCase objects for Dagger from a livestream function service and a
 * toast message handler. get() is the provider-driven path and newInstance is the direct one. Both
 * end in the same constructor call, so the two paths differ only in where the dependencies come
 * from.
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
public final class LiveStreamSendGiftUseCase_Factory implements Factory<LiveStreamSendGiftUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  /**
   * Resolved second in get(), after serviceProvider.
   */
  private final Provider<ToastMessageHandler> handlerProvider;

  public LiveStreamSendGiftUseCase_Factory(Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LiveStreamSendGiftUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static LiveStreamSendGiftUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new LiveStreamSendGiftUseCase(service, handler);
  }
}
