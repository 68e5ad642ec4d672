/*
 * Supplies FinishPopularFlowUseCase to Dagger by passing the ApplyStreamerFunctionService from its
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
public final class FinishPopularFlowUseCase_Factory implements Factory<FinishPopularFlowUseCase> {
  private Provider<ApplyStreamerFunctionService> serviceProvider;

  @Override
  public FinishPopularFlowUseCase get() {
    // Builds a new use case on each call, so two callers never get the same use case object from
    // this factory.
    return newInstance(serviceProvider.get());
  }

  public static FinishPopularFlowUseCase newInstance(ApplyStreamerFunctionService service) {
    return new FinishPopularFlowUseCase(service);
  }
}
