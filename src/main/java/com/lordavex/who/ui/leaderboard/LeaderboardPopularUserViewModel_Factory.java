/*
 * Builds LeaderboardPopularUserViewModel instances: get asks the stored provider for a
 * GetPopularUserLeaderboardUseCase, casts it, and passes it to newInstance, which calls the
 * constructor, so each get returns a new view model.
 */
package com.lordavex.who.ui.leaderboard;

import com.lordavex.who.domain.usecase.leaderboard.GetPopularUserLeaderboardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link dagger.internal.Factory} implementation for {@link LeaderboardPopularUserViewModel}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LeaderboardPopularUserViewModel_Factory implements Factory<LeaderboardPopularUserViewModel> {
  // Raw provider, so get has to cast its result to the use case type.
  private Provider useCaseProvider;

  private LeaderboardPopularUserViewModel_Factory(
      Provider<GetPopularUserLeaderboardUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static LeaderboardPopularUserViewModel_Factory create(
      Provider<GetPopularUserLeaderboardUseCase> useCaseProvider) {
    return new LeaderboardPopularUserViewModel_Factory(useCaseProvider);
  }

  // Static, so a caller holding a use case can build the view model directly.
  public static LeaderboardPopularUserViewModel newInstance(
      GetPopularUserLeaderboardUseCase useCase) {
    return new LeaderboardPopularUserViewModel(useCase);
  }

  @Override
  public LeaderboardPopularUserViewModel get() {
    return newInstance((GetPopularUserLeaderboardUseCase) useCaseProvider.get());
  }
}
