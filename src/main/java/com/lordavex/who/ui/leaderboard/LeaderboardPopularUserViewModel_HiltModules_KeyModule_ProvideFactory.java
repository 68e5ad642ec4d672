/*
 * Supplies the Boolean bound by LeaderboardPopularUserViewModel's key module: get boxes the value
 * of provideEnabled, which forwards to KeyModule.provide, so the result is always true.
 */
package com.lordavex.who.ui.leaderboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class LeaderboardPopularUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  // Static, so the value can be read without a factory instance.
  public static boolean provideEnabled() {
    return LeaderboardPopularUserViewModel_HiltModules.KeyModule.provide();
  }

  // Holds one shared factory, created the first time this holder class is touched.
  private static final class InstanceHolder {
    static final LeaderboardPopularUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeaderboardPopularUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
