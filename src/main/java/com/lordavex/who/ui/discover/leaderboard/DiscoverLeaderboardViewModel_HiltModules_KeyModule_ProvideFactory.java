/*
 * Wraps the boolean from DiscoverLeaderboardViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory. get() boxes the result of provideValue(), which calls provide() on each use and caches
 * nothing.
 */
package com.lordavex.who.ui.discover.leaderboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoverLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static boolean provideValue() {
    return DiscoverLeaderboardViewModel_HiltModules.KeyModule.provide();
  }

  // Holds one shared factory instance, created lazily by the JVM when this nested class is first
  // loaded.
  private static final class InstanceHolder {
    static final DiscoverLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
