/*
 * Builds PrivateCallEnterActionUseCase objects from a PrivateCallFunctionService provider and a
 * ToastMessageHandler provider, passing what they yield to the use case's constructor. The service
 * it supplies is a PrivateCallFunctionService, not a VideoCallFunctionService. Each get() call
 * asks both providers again and returns a new use case.
 */
package com.lordavex.who.domain.usecase.videocall;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.privatecall.PrivateCallFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateCallEnterActionUseCase_Factory implements Factory<PrivateCallEnterActionUseCase> {
  private final Provider<PrivateCallFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public PrivateCallEnterActionUseCase_Factory(
      Provider<PrivateCallFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PrivateCallEnterActionUseCase get() {
    // The service is obtained before the handler because Java evaluates arguments left to right.
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static PrivateCallEnterActionUseCase newInstance(PrivateCallFunctionService service,
      ToastMessageHandler handler) {
    return new PrivateCallEnterActionUseCase(service, handler);
  }
}
