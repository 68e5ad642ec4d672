/*
 * Builds VideoCallConnectionUseCase objects from a VideoCallFunctionService provider and a
 * ToastMessageHandler provider, passing what they yield into the use case's constructor. The
 * providers are fixed at construction. Each get() call asks both again and constructs a new use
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
public final class VideoCallConnectionUseCase_Factory implements Factory<VideoCallConnectionUseCase> {
  private final Provider<VideoCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public VideoCallConnectionUseCase_Factory(Provider<VideoCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public VideoCallConnectionUseCase get() {
    // Service before handler: arguments are evaluated left to right, so an exception from the
    // service provider means the handler provider is never asked.
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static VideoCallConnectionUseCase newInstance(VideoCallFunctionService service,
      ToastMessageHandler handler) {
    return new VideoCallConnectionUseCase(service, handler);
  }
}
