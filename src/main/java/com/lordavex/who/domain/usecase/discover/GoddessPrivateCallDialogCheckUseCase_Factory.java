/*
 * Supplies GoddessPrivateCallDialogCheckUseCase objects through Dagger's Factory interface from a
 * discover service provider and a toast handler provider. create wraps the public constructor,
 * which only stores the providers. Each get() pulls one value from each provider and passes them
 * to newInstance, so every call builds a new use case.
 */
package com.lordavex.who.domain.usecase.discover;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.discover.DiscoverFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GoddessPrivateCallDialogCheckUseCase_Factory implements Factory<GoddessPrivateCallDialogCheckUseCase> {
  private Provider<DiscoverFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  /**
   * Only stores the two providers. No dependency is fetched until get(), so building this factory
   * never calls into the service or handler providers.
   */
  public GoddessPrivateCallDialogCheckUseCase_Factory(
      Provider<DiscoverFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static GoddessPrivateCallDialogCheckUseCase_Factory create(
      Provider<DiscoverFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new GoddessPrivateCallDialogCheckUseCase_Factory(serviceProvider, handlerProvider);
  }

  @Override
  public GoddessPrivateCallDialogCheckUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static GoddessPrivateCallDialogCheckUseCase newInstance(DiscoverFunctionService service,
      ToastMessageHandler handler) {
    return new GoddessPrivateCallDialogCheckUseCase(service, handler);
  }
}
