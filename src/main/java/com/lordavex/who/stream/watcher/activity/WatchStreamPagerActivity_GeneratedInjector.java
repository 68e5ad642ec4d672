/*
 * Entry point in Hilt's activity component: Hilt_WatchStreamPagerActivity casts its component to
 * this interface and calls its one method to inject the activity.
 */
package com.lordavex.who.stream.watcher.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WatchStreamPagerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WatchStreamPagerActivity_GeneratedInjector {
  void injectWatchStreamPagerActivity(WatchStreamPagerActivity watchStreamPagerActivity);
}
