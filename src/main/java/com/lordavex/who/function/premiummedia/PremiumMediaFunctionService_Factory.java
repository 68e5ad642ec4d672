/*
 * Supplies PremiumMediaFunctionService objects to Dagger. get() reads the provider field, asks it
 * for a FunctionService and passes that to newInstance, so each get() builds a new service.
 */
package com.lordavex.who.function.premiummedia;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumMediaFunctionService_Factory implements Factory<PremiumMediaFunctionService> {
  private Provider<FunctionService> serviceProvider;

  @Override
  public PremiumMediaFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static so callers with a FunctionService can construct the service directly.
   */
  public static PremiumMediaFunctionService newInstance(FunctionService service) {
    return new PremiumMediaFunctionService(service);
  }
}
