/*
 * Supplies SwipeFunctionService objects to Dagger. get() pulls a FunctionService from the provider
 * field and hands it to newInstance, which builds a new SwipeFunctionService on every call.
 */
package com.lordavex.who.function.swipe;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SwipeFunctionService_Factory implements Factory<SwipeFunctionService> {
  private Provider<FunctionService> serviceProvider;

  @Override
  public SwipeFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static path to the constructor that needs no provider.
   */
  public static SwipeFunctionService newInstance(FunctionService service) {
    return new SwipeFunctionService(service);
  }
}
