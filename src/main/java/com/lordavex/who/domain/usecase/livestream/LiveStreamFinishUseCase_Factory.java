/*
 * Builds LiveStreamFinishUseCase objects for Dagger from a livestream function service and a toast
 * message handler. The providers are stored in the constructor and only queried when get() runs,
 * so creating this factory resolves no dependencies. get() delegates to newInstance, which calls
 * the use case constructor each time.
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
public final class LiveStreamFinishUseCase_Factory implements Factory<LiveStreamFinishUseCase> {
  /**
   * Queried once per get() call, before handlerProvider.
   */
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public LiveStreamFinishUseCase_Factory(Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LiveStreamFinishUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static LiveStreamFinishUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new LiveStreamFinishUseCase(service, handler);
  }
}
