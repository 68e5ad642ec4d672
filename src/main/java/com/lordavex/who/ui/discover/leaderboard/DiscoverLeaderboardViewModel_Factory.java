/*
 * Builds DiscoverLeaderboardViewModel instances for Dagger from three providers. get() asks the
 * session manager, leaderboard service and online status providers for values, in that order. It
 * passes them to newInstance, which calls the view model constructor with the same argument order.
 */
package com.lordavex.who.ui.discover.leaderboard;

import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.function.leaderboard.LeaderboardFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoverLeaderboardViewModel_Factory implements Factory<DiscoverLeaderboardViewModel> {
  // All three providers are read on every get(). Whether two view models share a dependency
  // depends on how each provider is scoped.
  private Provider<AppSessionManager> managerProvider;

  private Provider<LeaderboardFunctionService> serviceProvider;

  private Provider<OnlineStatusManager> onlineStatusProvider;

  public DiscoverLeaderboardViewModel_Factory(Provider<AppSessionManager> managerProvider,
      Provider<LeaderboardFunctionService> serviceProvider,
      Provider<OnlineStatusManager> onlineStatusProvider) {
    this.managerProvider = managerProvider;
    this.serviceProvider = serviceProvider;
    this.onlineStatusProvider = onlineStatusProvider;
  }

  @Override
  public DiscoverLeaderboardViewModel get() {
    return newInstance(managerProvider.get(), serviceProvider.get(), onlineStatusProvider.get());
  }

  // Static, so code that already holds the three dependencies can build a view model without going
  // through providers.
  public static DiscoverLeaderboardViewModel newInstance(AppSessionManager manager,
      LeaderboardFunctionService service, OnlineStatusManager onlineStatus) {
    return new DiscoverLeaderboardViewModel(manager, service, onlineStatus);
  }
}
