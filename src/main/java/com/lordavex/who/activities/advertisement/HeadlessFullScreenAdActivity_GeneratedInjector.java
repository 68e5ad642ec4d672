/*
 * Declares the injection entry point that the activity component exposes for
 * HeadlessFullScreenAdActivity, so that component can be cast to this interface and asked to fill
 * the activity.
 */
package com.lordavex.who.activities.advertisement;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HeadlessFullScreenAdActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HeadlessFullScreenAdActivity_GeneratedInjector {
  /**
   * Fills the given activity's injectable members from the activity component's bindings.
   */
  void injectHeadlessFullScreenAdActivity(
      HeadlessFullScreenAdActivity headlessFullScreenAdActivity);
}
