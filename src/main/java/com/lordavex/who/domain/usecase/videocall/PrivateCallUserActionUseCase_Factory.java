/*
 * Builds PrivateCallUserActionUseCase objects by pulling a VideoCallFunctionService and a
 * ToastMessageHandler from two stored providers and handing them to the use case's constructor.
 * Each get() call repeats both lookups and returns a newly constructed use case. The providers are
 * assigned once and never replaced.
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
public final class PrivateCallUserActionUseCase_Factory implements Factory<PrivateCallUserActionUseCase> {
  private final Provider<VideoCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  /**
   * Both providers are stored exactly as given. A null provider is not rejected here; it only
   * surfaces when get() calls it.
   */
  public PrivateCallUserActionUseCase_Factory(Provider<VideoCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PrivateCallUserActionUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static PrivateCallUserActionUseCase newInstance(VideoCallFunctionService service,
      ToastMessageHandler handler) {
    return new PrivateCallUserActionUseCase(service, handler);
  }
}
