/*
 * Entry point the activity component implements. Hilt_HybridGameActivity.inject() casts the
 * component to it and calls injectActivity.
 */
package com.lordavex.who.activities.gamecenter.game;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HybridGameActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HybridGameActivity_GeneratedInjector {
    void injectActivity(HybridGameActivity hybridGameActivity);
}
