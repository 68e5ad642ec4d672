/*
 * Builds LeaderboardFunctionService objects for Dagger. get() asks the stored provider for a
 * FunctionService and passes it to newInstance, which runs the service's constructor.
 */
package com.lordavex.who.services.leaderboard;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaderboardFunctionService_Factory implements Factory<LeaderboardFunctionService> {
  /**
   * The provider is assigned by the constructor and supplies the FunctionService for get().
   */
  private Provider<FunctionService> serviceProvider;

  /**
   * Only keeps the provider; no FunctionService is requested until get() runs.
   */
  public LeaderboardFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LeaderboardFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static, so a caller that already holds a FunctionService can build the service without a
   * provider. Each call returns a new object.
   */
  public static LeaderboardFunctionService newInstance(FunctionService service) {
    return new LeaderboardFunctionService(service);
  }
}
