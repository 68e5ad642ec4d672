/*
 * Hilt entry point installed in the activity component; its inject method supplies
 * VideoChatActivity's injected members.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoChatActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoChatActivity_GeneratedInjector {
  void inject(VideoChatActivity videoChatActivity);
}
