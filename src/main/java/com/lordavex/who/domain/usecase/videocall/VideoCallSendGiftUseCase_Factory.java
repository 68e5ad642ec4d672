/*
 * Builds VideoCallSendGiftUseCase objects by obtaining a VideoCallFunctionService and a
 * ToastMessageHandler from two providers and handing them to the use case's constructor. The
 * factory keeps only these providers. Every get() call resolves both again and produces a new use
 * case.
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
public final class VideoCallSendGiftUseCase_Factory implements Factory<VideoCallSendGiftUseCase> {
  private final Provider<VideoCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public VideoCallSendGiftUseCase_Factory(Provider<VideoCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public VideoCallSendGiftUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Direct construction path, bypassing the providers, for callers that already have a service and
   * handler in hand.
   */
  public static VideoCallSendGiftUseCase newInstance(VideoCallFunctionService service,
      ToastMessageHandler handler) {
    return new VideoCallSendGiftUseCase(service, handler);
  }
}
