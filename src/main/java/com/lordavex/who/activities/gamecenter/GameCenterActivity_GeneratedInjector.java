/*
 * Declares the entry point through which the activity component injects GameCenterActivity, so
 * that component can be cast to this interface.
 */
package com.lordavex.who.activities.gamecenter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GameCenterActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GameCenterActivity_GeneratedInjector {
  /**
   * Fills the given game center activity's injectable members from the activity component.
   */
  void injectGameCenterActivity(GameCenterActivity gameCenterActivity);
}
