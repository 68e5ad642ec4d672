/*
 * Produces CounterCallFunctionService objects by resolving a stored FunctionService provider in
 * get() and passing the result to newInstance, which alone invokes the service's constructor.
 */
package com.lordavex.who.function.countercall;

import com.lordavex.who.function.FunctionService;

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
public final class CounterCallFunctionService_Factory implements Factory<CounterCallFunctionService> {
  private final Provider<FunctionService> serviceProvider;

  public CounterCallFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CounterCallFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  // Keeping construction in this static method lets code that already has a FunctionService build
  // the service without any provider.
  public static CounterCallFunctionService newInstance(FunctionService service) {
    return new CounterCallFunctionService(service);
  }
}
