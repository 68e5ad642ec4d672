/*
 * Builds LeaveAskForMatchUseCase objects from one MatchFunctionService provider. Every get() call
 * asks the provider again and returns a new use case. Any sharing of service instances comes from
 * the provider, because this class caches nothing.
 */
package com.lordavex.who.domain.usecase.videocall;

import com.lordavex.who.function.call.MatchFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaveAskForMatchUseCase_Factory implements Factory<LeaveAskForMatchUseCase> {
  /**
   * Set once in the constructor and kept for the factory's lifetime.
   */
  private final Provider<MatchFunctionService> matchServiceProvider;

  public LeaveAskForMatchUseCase_Factory(Provider<MatchFunctionService> matchServiceProvider) {
    this.matchServiceProvider = matchServiceProvider;
  }

  @Override
  public LeaveAskForMatchUseCase get() {
    return newInstance(matchServiceProvider.get());
  }

  public static LeaveAskForMatchUseCase newInstance(MatchFunctionService matchService) {
    return new LeaveAskForMatchUseCase(matchService);
  }
}
