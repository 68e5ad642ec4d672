/*
 * Hilt entry point installed in the activity component. The generated base activity casts its
 * component to this interface and calls injectGameCenterPromotionActivity once per activity
 * instance.
 */
package com.lordavex.who.activities.gamecenter.promotion;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GameCenterPromotionActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface GameCenterPromotionActivity_GeneratedInjector {
  void injectGameCenterPromotionActivity(GameCenterPromotionActivity gameCenterPromotionActivity);
}
