/*
 * Builds EnterMatchUseCase objects by asking one MatchFunctionService provider for a service on
 * every get() call and passing it to a new use case.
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
public final class EnterMatchUseCase_Factory implements Factory<EnterMatchUseCase> {
  private final Provider<MatchFunctionService> matchServiceProvider;

  public EnterMatchUseCase_Factory(Provider<MatchFunctionService> matchServiceProvider) {
    this.matchServiceProvider = matchServiceProvider;
  }

  @Override
  public EnterMatchUseCase get() {
    return newInstance(matchServiceProvider.get());
  }

  /**
   * Lets callers that already hold a service build the use case without a provider; get() routes
   * through here too.
   */
  public static EnterMatchUseCase newInstance(MatchFunctionService matchService) {
    return new EnterMatchUseCase(matchService);
  }
}
