/*
 * Supplies PurchaseConsumeUseCase instances. On each get() it reads a PurchaseFunctionService and
 * a ToastMessageHandler from their providers and passes them to the constructor through
 * newInstance, so each request gets a new object.
 */
package com.lordavex.who.domain.usecase.purchase;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.purchase.PurchaseFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseConsumeUseCase_Factory implements Factory<PurchaseConsumeUseCase> {
  private final Provider<PurchaseFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public PurchaseConsumeUseCase_Factory(Provider<PurchaseFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PurchaseConsumeUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Callers can also use this to build the use case from dependencies they already hold, with no
   * providers involved. Arguments go to the constructor in the order given.
   */
  public static PurchaseConsumeUseCase newInstance(PurchaseFunctionService service,
      ToastMessageHandler handler) {
    return new PurchaseConsumeUseCase(service, handler);
  }
}
