/*
 * Holds the fully qualified name of DiscoverLeaderboardViewModel as a plain string.
 * @IdentifierNameString marks it as a class name, so shrinkers can rewrite it if that class is
 * renamed.
 */
package com.lordavex.who.ui.discover.leaderboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoverLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel";
}
