/*
 * Writes an AppSessionManager into a DiscoverLeaderboardFragment through the static
 * injectAppSessionManager. That method assigns the field directly, so appSessionManager must stay
 * visible within this package.
 */
package com.lordavex.who.ui.discover.leaderboard;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoverLeaderboardFragment_MembersInjector implements MembersInjector<DiscoverLeaderboardFragment> {
  @Override
  public void injectMembers(DiscoverLeaderboardFragment instance) {
    // Members are set through injectAppSessionManager.
  }

  // Stores the argument as given, including null, with no check.
  public static void injectAppSessionManager(DiscoverLeaderboardFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
