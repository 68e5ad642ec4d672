/*
 * Builds AskForMatchUseCase objects by taking a MatchFunctionService, an AnalyticsEventManager and
 * an AnalyticsManager from three providers and passing them, in that order, to the use case's
 * constructor. The providers never change after construction. Each get() call queries all three
 * again and constructs a fresh use case.
 */
package com.lordavex.who.domain.usecase.videocall;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.function.call.MatchFunctionService;
import com.lordavex.who.utilities.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AskForMatchUseCase_Factory implements Factory<AskForMatchUseCase> {
  private final Provider<MatchFunctionService> matchServiceProvider;

  private final Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AskForMatchUseCase_Factory(Provider<MatchFunctionService> matchServiceProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.matchServiceProvider = matchServiceProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AskForMatchUseCase get() {
    // Arguments are evaluated left to right, so the match service is obtained first and the
    // analytics manager last. If a provider throws, creation stops before any later provider is
    // asked.
    return newInstance(matchServiceProvider.get(), analyticsEventManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static AskForMatchUseCase newInstance(MatchFunctionService matchService,
      AnalyticsEventManager analyticsEventManager, AnalyticsManager analyticsManager) {
    return new AskForMatchUseCase(matchService, analyticsEventManager, analyticsManager);
  }
}
