/*
 * Creates PopularUserAgreementAcceptanceUseCase objects for Dagger from two providers, one for the
 * agreement function service and one for the toast message handler. The constructor stores both.
 * get() resolves them, service first, and passes them to newInstance, which invokes the use case
 * constructor. No instance is kept, so each get() returns a fresh use case.
 */
package com.lordavex.who.domain.usecase.popularuser;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.useragreement.PopularUserAgreementFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PopularUserAgreementAcceptanceUseCase_Factory implements Factory<PopularUserAgreementAcceptanceUseCase> {
  private final Provider<PopularUserAgreementFunctionService> popularUserAgreementFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public PopularUserAgreementAcceptanceUseCase_Factory(
      Provider<PopularUserAgreementFunctionService> popularUserAgreementFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.popularUserAgreementFunctionServiceProvider = popularUserAgreementFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public PopularUserAgreementAcceptanceUseCase get() {
    // The service is fetched before the handler, so a service provider that throws leaves the
    // handler never requested.
    return newInstance(popularUserAgreementFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  // Parameters mirror the use case constructor's order, so callers with ready-made dependencies
  // can build one without any providers.
  public static PopularUserAgreementAcceptanceUseCase newInstance(
      PopularUserAgreementFunctionService popularUserAgreementFunctionService,
      ToastMessageHandler toastMessageHandler) {
    return new PopularUserAgreementAcceptanceUseCase(popularUserAgreementFunctionService, toastMessageHandler);
  }
}
