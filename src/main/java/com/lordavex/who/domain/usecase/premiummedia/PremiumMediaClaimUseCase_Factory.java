/*
 * Creates PremiumMediaClaimUseCase objects for Dagger from providers for the premium media
 * function service and the toast message handler. get() resolves both and hands them to
 * newInstance, which calls the constructor, so each call returns a new use case.
 */
package com.lordavex.who.domain.usecase.premiummedia;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.premiummedia.PremiumMediaFunctionService;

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
public final class PremiumMediaClaimUseCase_Factory implements Factory<PremiumMediaClaimUseCase> {
  private final Provider<PremiumMediaFunctionService> premiumMediaFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public PremiumMediaClaimUseCase_Factory(
      Provider<PremiumMediaFunctionService> premiumMediaFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.premiumMediaFunctionServiceProvider = premiumMediaFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public PremiumMediaClaimUseCase get() {
    // The service is obtained before the handler. A provider failure here means no use case is
    // created.
    return newInstance(premiumMediaFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  // Builds the use case from dependencies the caller already holds, in constructor order and
  // without touching the providers.
  public static PremiumMediaClaimUseCase newInstance(
      PremiumMediaFunctionService premiumMediaFunctionService,
      ToastMessageHandler toastMessageHandler) {
    return new PremiumMediaClaimUseCase(premiumMediaFunctionService, toastMessageHandler);
  }
}
