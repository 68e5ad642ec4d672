/*
 * Supplies UpdateSubscriptionUseCase instances. Each get() asks the SubscriptionFunctionService
 * and ToastMessageHandler providers for values, in that order, and hands them to newInstance,
 * which calls the constructor, so every call yields a new object.
 */
package com.lordavex.who.domain.usecase.subscription;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.subscription.SubscriptionFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateSubscriptionUseCase_Factory implements Factory<UpdateSubscriptionUseCase> {
  private final Provider<SubscriptionFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  /**
   * This only stores the providers; no dependency is resolved until get() is called.
   */
  public UpdateSubscriptionUseCase_Factory(
      Provider<SubscriptionFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public UpdateSubscriptionUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static UpdateSubscriptionUseCase newInstance(SubscriptionFunctionService service,
      ToastMessageHandler handler) {
    return new UpdateSubscriptionUseCase(service, handler);
  }
}
