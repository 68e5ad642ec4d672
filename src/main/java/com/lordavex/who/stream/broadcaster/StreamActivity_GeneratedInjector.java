/*
 * Entry point installed in the activity component. Hilt_StreamActivity.inject() casts the
 * component to this interface and calls its single method to fill a StreamActivity's fields.
 */
package com.lordavex.who.stream.broadcaster;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = StreamActivity.class
)
public interface StreamActivity_GeneratedInjector {
  void injectStreamActivity(StreamActivity streamActivity);
}
