/*
 * Dagger factory for AgeFilterFunctionService, built from one FunctionService provider. get asks
 * that provider each time and passes the result to newInstance. Sharing of the FunctionService
 * therefore follows the provider's own scoping.
 */
package com.lordavex.who.function.agefilter;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AgeFilterFunctionService_Factory implements Factory<AgeFilterFunctionService> {
  private Provider<FunctionService> functionServiceProvider;

  /**
   * The constructor is public, so the factory can be built directly or through create.
   */
  public AgeFilterFunctionService_Factory(Provider<FunctionService> functionServiceProvider) {
    this.functionServiceProvider = functionServiceProvider;
  }

  public static AgeFilterFunctionService_Factory create(
      Provider<FunctionService> functionServiceProvider) {
    return new AgeFilterFunctionService_Factory(functionServiceProvider);
  }

  @Override
  public AgeFilterFunctionService get() {
    return newInstance(functionServiceProvider.get());
  }

  public static AgeFilterFunctionService newInstance(FunctionService functionService) {
    return new AgeFilterFunctionService(functionService);
  }
}
