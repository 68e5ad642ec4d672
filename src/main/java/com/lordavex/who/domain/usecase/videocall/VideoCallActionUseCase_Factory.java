/*
 * Builds VideoCallActionUseCase objects by fetching a VideoCallFunctionService and a
 * ToastMessageHandler from two providers and passing them to the use case's constructor. Each
 * get() call fetches from both providers again and returns a fresh use case. Nothing is cached
 * between calls.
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
public final class VideoCallActionUseCase_Factory implements Factory<VideoCallActionUseCase> {
  /**
   * Supplies the service argument on every get() call; assigned once in the constructor and never
   * replaced.
   */
  private final Provider<VideoCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public VideoCallActionUseCase_Factory(Provider<VideoCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public VideoCallActionUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static VideoCallActionUseCase newInstance(VideoCallFunctionService service,
      ToastMessageHandler handler) {
    return new VideoCallActionUseCase(service, handler);
  }
}
