/*
 * Builds GetPopularUserLeaderboardUseCase objects for Dagger injection from two providers, one for
 * the leaderboard function service and one for the toast message handler. get() resolves both
 * providers and passes the results to newInstance, which calls the constructor, so each get()
 * yields a new use case object.
 */
package com.lordavex.who.domain.usecase.leaderboard;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.leaderboard.LeaderboardFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPopularUserLeaderboardUseCase_Factory implements Factory<GetPopularUserLeaderboardUseCase> {
  /**
   * Resolved on every get() call, before handlerProvider, because Java evaluates call arguments
   * left to right.
   */
  private final Provider<LeaderboardFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public GetPopularUserLeaderboardUseCase_Factory(
      Provider<LeaderboardFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetPopularUserLeaderboardUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static GetPopularUserLeaderboardUseCase newInstance(
      LeaderboardFunctionService service, ToastMessageHandler handler) {
    return new GetPopularUserLeaderboardUseCase(service, handler);
  }
}
