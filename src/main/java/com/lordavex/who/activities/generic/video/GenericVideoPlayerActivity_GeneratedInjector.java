/*
 * Declares an activity-component entry point through which that component fills a
 * GenericVideoPlayerActivity's injected fields.
 */
package com.lordavex.who.activities.generic.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GenericVideoPlayerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GenericVideoPlayerActivity_GeneratedInjector {
  /**
   * Called once, from Hilt_GenericVideoPlayerActivity.inject, with the activity itself.
   */
  void injectActivity(GenericVideoPlayerActivity genericVideoPlayerActivity);
}
