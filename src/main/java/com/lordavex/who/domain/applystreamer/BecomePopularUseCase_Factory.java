/*
 * Supplies BecomePopularUseCase to Dagger by passing the ApplyStreamerFunctionService from its
 * provider into the use case's constructor.
 */
package com.lordavex.who.domain.applystreamer;

import com.lordavex.who.function.applystreamer.ApplyStreamerFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BecomePopularUseCase_Factory implements Factory<BecomePopularUseCase> {
  private Provider<ApplyStreamerFunctionService> serviceProvider;

  @Override
  public BecomePopularUseCase get() {
    // Builds a new use case on every call, around whatever service the provider returns at that
    // moment.
    return newInstance(serviceProvider.get());
  }

  public static BecomePopularUseCase newInstance(ApplyStreamerFunctionService service) {
    return new BecomePopularUseCase(service);
  }
}
