/*
 * Creates LiveStreamAcceptPrivateUseCase objects for Dagger injection. The constructor only
 * records a provider for the livestream function service and one for the toast message handler.
 * get() later resolves both and calls newInstance, which invokes the use case constructor with the
 * service first and the handler second.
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
public final class LiveStreamAcceptPrivateUseCase_Factory implements Factory<LiveStreamAcceptPrivateUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public LiveStreamAcceptPrivateUseCase_Factory(
      Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Any exception thrown by either provider propagates from here unchanged.
   */
  @Override
  public LiveStreamAcceptPrivateUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static LiveStreamAcceptPrivateUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new LiveStreamAcceptPrivateUseCase(service, handler);
  }
}
