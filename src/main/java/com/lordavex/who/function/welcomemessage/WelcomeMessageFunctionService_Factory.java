/*
 * Supplies WelcomeMessageFunctionService objects to Dagger. A factory is made through create() or
 * the constructor, and each get() asks the stored provider for a FunctionService and passes it to
 * newInstance. No instance is cached, so every get() yields a new service.
 */
package com.lordavex.who.function.welcomemessage;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeMessageFunctionService_Factory implements Factory<WelcomeMessageFunctionService> {
  private Provider<FunctionService> serviceProvider;

  /**
   * Stores the provider without calling it; the first FunctionService lookup happens in get().
   */
  public WelcomeMessageFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Same result as the constructor, offered as a static entry.
   */
  public static WelcomeMessageFunctionService_Factory create(
      Provider<FunctionService> serviceProvider) {
    return new WelcomeMessageFunctionService_Factory(serviceProvider);
  }

  @Override
  public WelcomeMessageFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Constructs the service directly when a FunctionService is already at hand.
   */
  public static WelcomeMessageFunctionService newInstance(FunctionService service) {
    return new WelcomeMessageFunctionService(service);
  }
}
