/*
 * Supplies LiveStreamEventUseCase objects to Dagger, built from a livestream function service and
 * a toast message handler. get() draws one value from each provider per call and passes them to
 * newInstance. Whether those values are shared between calls depends on the providers' own
 * bindings, not on this factory.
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
public final class LiveStreamEventUseCase_Factory implements Factory<LiveStreamEventUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public LiveStreamEventUseCase_Factory(Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LiveStreamEventUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Needs no factory instance; the result depends only on the two arguments.
   */
  public static LiveStreamEventUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new LiveStreamEventUseCase(service, handler);
  }
}
