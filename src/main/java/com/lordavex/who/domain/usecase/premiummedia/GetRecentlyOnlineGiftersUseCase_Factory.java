/*
 * Creates GetRecentlyOnlineGiftersUseCase objects for Dagger from providers for the premium media
 * function service and the toast message handler. get() resolves both and passes them to
 * newInstance, which calls the constructor, so every call yields a separate use case.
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
public final class GetRecentlyOnlineGiftersUseCase_Factory implements Factory<GetRecentlyOnlineGiftersUseCase> {
  private final Provider<PremiumMediaFunctionService> premiumMediaFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public GetRecentlyOnlineGiftersUseCase_Factory(
      Provider<PremiumMediaFunctionService> premiumMediaFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.premiumMediaFunctionServiceProvider = premiumMediaFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public GetRecentlyOnlineGiftersUseCase get() {
    // The service provider is called first, then the handler provider. If the first throws, the
    // second is not reached.
    return newInstance(premiumMediaFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  // Lets a caller with already-resolved dependencies build the use case directly, with arguments
  // in constructor order.
  public static GetRecentlyOnlineGiftersUseCase newInstance(
      PremiumMediaFunctionService premiumMediaFunctionService,
      ToastMessageHandler toastMessageHandler) {
    return new GetRecentlyOnlineGiftersUseCase(premiumMediaFunctionService, toastMessageHandler);
  }
}
