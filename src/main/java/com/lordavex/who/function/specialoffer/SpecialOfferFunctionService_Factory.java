/*
 * Supplies SpecialOfferFunctionService objects to Dagger. get() asks the provider field for a
 * FunctionService and passes it to newInstance, so each get() call yields a newly constructed
 * SpecialOfferFunctionService.
 */
package com.lordavex.who.function.specialoffer;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpecialOfferFunctionService_Factory implements Factory<SpecialOfferFunctionService> {
  private Provider<FunctionService> serviceProvider;

  @Override
  public SpecialOfferFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static so a SpecialOfferFunctionService can be built without a factory instance.
   */
  public static SpecialOfferFunctionService newInstance(FunctionService service) {
    return new SpecialOfferFunctionService(service);
  }
}
