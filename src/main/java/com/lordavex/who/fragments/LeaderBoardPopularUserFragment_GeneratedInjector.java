/*
 * Hilt entry point in the fragment component. It injects LeaderBoardPopularUserFragment's @Inject
 * fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LeaderBoardPopularUserFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LeaderBoardPopularUserFragment_GeneratedInjector {
  /**
   * Hilt calls this to set the fragment's repository field.
   */
  void injectLeaderBoardPopularUserFragment(LeaderBoardPopularUserFragment leaderBoardPopularUserFragment);
}
