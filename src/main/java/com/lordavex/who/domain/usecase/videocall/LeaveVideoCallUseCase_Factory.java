/*
 * Builds LeaveVideoCallUseCase objects by taking a VideoCallFunctionService and a
 * ToastMessageHandler from two providers and passing them to the use case's constructor. Nothing
 * is cached here. Each get() call queries both providers and constructs a fresh use case.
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
public final class LeaveVideoCallUseCase_Factory implements Factory<LeaveVideoCallUseCase> {
  private final Provider<VideoCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public LeaveVideoCallUseCase_Factory(Provider<VideoCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LeaveVideoCallUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Static construction path used by get(), and usable on its own when both dependencies are
   * already at hand.
   */
  public static LeaveVideoCallUseCase newInstance(VideoCallFunctionService service,
      ToastMessageHandler handler) {
    return new LeaveVideoCallUseCase(service, handler);
  }
}
