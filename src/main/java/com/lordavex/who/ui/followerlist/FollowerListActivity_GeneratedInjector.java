/*
 * Declares the entry point through which the activity component fills FollowerListActivity's
 * injected members; Hilt_FollowerListActivity.inject casts its component to this interface and
 * calls its single method.
 */
package com.lordavex.who.ui.followerlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FollowerListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FollowerListActivity_GeneratedInjector {
  void injectFollowerListActivity(FollowerListActivity unsafeCastedTempName);
}
