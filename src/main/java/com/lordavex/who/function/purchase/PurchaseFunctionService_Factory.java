/*
 * Supplies PurchaseFunctionService objects to Dagger. get() asks the provider field for a
 * FunctionService and hands it to newInstance, so each call returns a new PurchaseFunctionService
 * rather than a cached one.
 */
package com.lordavex.who.function.purchase;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseFunctionService_Factory implements Factory<PurchaseFunctionService> {
  private Provider<FunctionService> serviceProvider;

  @Override
  public PurchaseFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static constructor wrapper for callers that hold a FunctionService.
   */
  public static PurchaseFunctionService newInstance(FunctionService service) {
    return new PurchaseFunctionService(service);
  }
}
