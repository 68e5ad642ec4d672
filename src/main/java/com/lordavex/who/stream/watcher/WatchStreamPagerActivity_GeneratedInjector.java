/*
 * Declares the entry point through which the activity component injects an existing
 * WatchStreamPagerActivity, populating its fields via injectActivity.
 */
package com.lordavex.who.stream.watcher;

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
  void injectActivity(WatchStreamPagerActivity activity);
}
