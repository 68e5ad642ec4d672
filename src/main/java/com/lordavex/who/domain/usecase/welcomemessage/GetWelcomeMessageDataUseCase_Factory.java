/*
 * Supplies GetWelcomeMessageDataUseCase instances to Dagger. create wraps a welcome message
 * function service provider and a toast handler provider in a factory, and each get() reads both
 * providers and passes the values to newInstance, which runs the use case constructor.
 */
package com.lordavex.who.domain.usecase.welcomemessage;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.welcomemessage.WelcomeMessageFunctionService;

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
    "rawtypes"
})
public final class GetWelcomeMessageDataUseCase_Factory implements Factory<GetWelcomeMessageDataUseCase> {
  private Provider<WelcomeMessageFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  // Only stores the providers; nothing is resolved until get() runs, so building the factory does
  // no dependency lookups.
  public GetWelcomeMessageDataUseCase_Factory(
      Provider<WelcomeMessageFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static GetWelcomeMessageDataUseCase_Factory create(
      Provider<WelcomeMessageFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new GetWelcomeMessageDataUseCase_Factory(serviceProvider, handlerProvider);
  }

  // Each call constructs a fresh use case because newInstance always calls new; the service and
  // handler may still be shared if their providers return the same objects.
  @Override
  public GetWelcomeMessageDataUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static GetWelcomeMessageDataUseCase newInstance(WelcomeMessageFunctionService service,
      ToastMessageHandler handler) {
    return new GetWelcomeMessageDataUseCase(service, handler);
  }
}
