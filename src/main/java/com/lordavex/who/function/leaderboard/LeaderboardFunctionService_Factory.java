/*
 * Builds LeaderboardFunctionService objects from a FunctionService resolved through a stored
 * provider, with newInstance as the single place that calls the constructor.
 */
package com.lordavex.who.function.leaderboard;

import com.lordavex.who.function.FunctionService;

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
public final class LeaderboardFunctionService_Factory implements Factory<LeaderboardFunctionService> {
  private final Provider<FunctionService> serviceProvider;

  public LeaderboardFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LeaderboardFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  // Usable without a factory instance, for code that already holds a FunctionService and needs no
  // provider lookup.
  public static LeaderboardFunctionService newInstance(FunctionService service) {
    return new LeaderboardFunctionService(service);
  }
}
