/*
 * Supplies PrivateCallFunctionService objects, each built around a FunctionService. The
 * constructor or create() stores the provider. Each get() asks the provider for a FunctionService
 * and passes it to newInstance, which calls the constructor. No scope is declared, so every get()
 * returns a new service object. Whether the FunctionService inside it is shared depends on the
 * provider.
 */
package com.lordavex.who.services.privatecall;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateCallFunctionService_Factory implements Factory<PrivateCallFunctionService> {
  private Provider<FunctionService> functionServiceProvider;

  public PrivateCallFunctionService_Factory(Provider<FunctionService> functionServiceProvider) {
    this.functionServiceProvider = functionServiceProvider;
  }

  public static PrivateCallFunctionService_Factory create(
      Provider<FunctionService> functionServiceProvider) {
    return new PrivateCallFunctionService_Factory(functionServiceProvider);
  }

  @Override
  public PrivateCallFunctionService get() {
    return newInstance(functionServiceProvider.get());
  }

  public static PrivateCallFunctionService newInstance(FunctionService functionService) {
    return new PrivateCallFunctionService(functionService);
  }
}
