/*
 * Creates ReportUseCase objects. On every get() it fetches a UserProfileFunctionService and a
 * ToastMessageHandler from their providers and passes them to the constructor via newInstance.
 * Nothing is cached in this class.
 */
package com.lordavex.who.domain.usecase.report;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.userprofile.UserProfileFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportUseCase_Factory implements Factory<ReportUseCase> {
  private final Provider<UserProfileFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public ReportUseCase_Factory(Provider<UserProfileFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ReportUseCase get() {
    // Each call resolves the service first, then the handler, and builds a separate ReportUseCase.
    // Two calls never share an instance through this class.
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static ReportUseCase newInstance(UserProfileFunctionService service,
      ToastMessageHandler handler) {
    return new ReportUseCase(service, handler);
  }
}
