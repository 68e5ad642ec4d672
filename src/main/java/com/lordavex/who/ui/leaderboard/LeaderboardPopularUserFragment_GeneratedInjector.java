/*
 * Declares the entry point through which a component installed in FragmentComponent fills the
 * injected members of a LeaderboardPopularUserFragment passed to its single method.
 */
package com.lordavex.who.ui.leaderboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LeaderboardPopularUserFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LeaderboardPopularUserFragment_GeneratedInjector {
  void injectLeaderboardPopularUserFragment(LeaderboardPopularUserFragment unsafeCastedTempName);
}
