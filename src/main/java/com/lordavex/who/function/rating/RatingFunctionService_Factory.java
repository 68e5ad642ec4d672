/*
 * Supplies RatingFunctionService objects to Dagger. get() takes a FunctionService from the
 * provider field and hands it to newInstance, which constructs a fresh RatingFunctionService each
 * time.
 */
package com.lordavex.who.function.rating;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RatingFunctionService_Factory implements Factory<RatingFunctionService> {
  private Provider<FunctionService> serviceProvider;

  @Override
  public RatingFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Builds the service directly from an existing FunctionService.
   */
  public static RatingFunctionService newInstance(FunctionService service) {
    return new RatingFunctionService(service);
  }
}
