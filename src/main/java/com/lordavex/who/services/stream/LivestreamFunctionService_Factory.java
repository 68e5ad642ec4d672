/*
 * Supplies LivestreamFunctionService objects. The constructor stores a FunctionService provider,
 * and each get() asks it for a value and passes that to the service constructor through
 * newInstance. No scope is named, so every call returns a new service.
 */
package com.lordavex.who.services.stream;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivestreamFunctionService_Factory implements Factory<LivestreamFunctionService> {
  private Provider<FunctionService> functionServiceProvider;

  public LivestreamFunctionService_Factory(Provider<FunctionService> functionServiceProvider) {
    this.functionServiceProvider = functionServiceProvider;
  }

  @Override
  public LivestreamFunctionService get() {
    return newInstance(functionServiceProvider.get());
  }

  public static LivestreamFunctionService newInstance(FunctionService functionService) {
    return new LivestreamFunctionService(functionService);
  }
}
