/*
 * Builds SendMonitorCapturedDataUseCase objects by asking two providers for a
 * VideoCallFunctionService and a ToastMessageHandler and passing them to the use case's
 * constructor. The providers are stored once at construction. Every get() call queries both afresh
 * and constructs a new use case.
 */
package com.lordavex.who.domain.usecase.videocall;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.privatecall.VideoCallFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendMonitorCapturedDataUseCase_Factory implements Factory<SendMonitorCapturedDataUseCase> {
  private final Provider<VideoCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public SendMonitorCapturedDataUseCase_Factory(Provider<VideoCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SendMonitorCapturedDataUseCase get() {
    // Each call yields a distinct use case object, even when both providers hand back the same
    // service and handler as before.
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static SendMonitorCapturedDataUseCase newInstance(VideoCallFunctionService service,
      ToastMessageHandler handler) {
    return new SendMonitorCapturedDataUseCase(service, handler);
  }
}
