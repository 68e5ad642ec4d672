/*
 * Builds DiscoverFunctionService objects from a single FunctionService dependency that get()
 * obtains from a stored provider and newInstance passes to the constructor.
 */
package com.lordavex.who.function.discover;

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
public final class DiscoverFunctionService_Factory implements Factory<DiscoverFunctionService> {
  private final Provider<FunctionService> serviceProvider;

  // Stores the provider without resolving or checking it; any failure to supply a FunctionService
  // appears only when get() is called.
  public DiscoverFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DiscoverFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  public static DiscoverFunctionService newInstance(FunctionService service) {
    return new DiscoverFunctionService(service);
  }
}
