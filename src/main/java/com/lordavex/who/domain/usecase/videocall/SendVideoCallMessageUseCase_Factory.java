/*
 * Builds SendVideoCallMessageUseCase objects by combining a VideoCallFunctionService and a
 * ToastMessageHandler, each taken from its own provider, in the use case's constructor. This class
 * holds only the two providers and no built instances. Each get() call therefore constructs a new
 * use case.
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
public final class SendVideoCallMessageUseCase_Factory implements Factory<SendVideoCallMessageUseCase> {
  private final Provider<VideoCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public SendVideoCallMessageUseCase_Factory(Provider<VideoCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SendVideoCallMessageUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Static path that builds the use case from dependencies the caller supplies directly; get()
   * delegates here after resolving both providers.
   */
  public static SendVideoCallMessageUseCase newInstance(VideoCallFunctionService service,
      ToastMessageHandler handler) {
    return new SendVideoCallMessageUseCase(service, handler);
  }
}
