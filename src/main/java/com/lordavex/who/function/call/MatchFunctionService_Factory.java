/*
 * Creates MatchFunctionService objects by resolving a FunctionService provider and passing the
 * result to the constructor through newInstance.
 */
package com.lordavex.who.function.call;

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
public final class MatchFunctionService_Factory implements Factory<MatchFunctionService> {
  private final Provider<FunctionService> serviceProvider;

  public MatchFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MatchFunctionService get() {
    // The provider is consulted on every call rather than once at construction, so whatever it
    // returns at that moment becomes the new service's dependency.
    return newInstance(serviceProvider.get());
  }

  public static MatchFunctionService newInstance(FunctionService service) {
    return new MatchFunctionService(service);
  }
}
