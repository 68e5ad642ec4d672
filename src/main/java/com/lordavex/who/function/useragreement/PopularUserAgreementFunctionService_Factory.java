/*
 * Supplies PopularUserAgreementFunctionService objects to Dagger. create() wraps a FunctionService
 * provider in a new factory, and get() then asks that provider for a FunctionService and passes it
 * to newInstance. Each get() constructs a fresh service, and the provider is consulted anew on
 * every call.
 */
package com.lordavex.who.function.useragreement;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PopularUserAgreementFunctionService_Factory implements Factory<PopularUserAgreementFunctionService> {
  private Provider<FunctionService> serviceProvider;

  /**
   * Holds the provider only; resolving it is deferred to get().
   */
  public PopularUserAgreementFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Static entry that is equivalent to calling the constructor.
   */
  public static PopularUserAgreementFunctionService_Factory create(Provider<FunctionService> serviceProvider) {
    return new PopularUserAgreementFunctionService_Factory(serviceProvider);
  }

  @Override
  public PopularUserAgreementFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Builds the service from a FunctionService that is already resolved.
   */
  public static PopularUserAgreementFunctionService newInstance(FunctionService service) {
    return new PopularUserAgreementFunctionService(service);
  }
}
