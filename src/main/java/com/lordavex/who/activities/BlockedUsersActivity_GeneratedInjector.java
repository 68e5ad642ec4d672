/*
 * A Hilt entry point installed in the activity component. The component implements it, so casting
 * the activity's component to this interface exposes a member-injection method for
 * BlockedUsersActivity.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BlockedUsersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BlockedUsersActivity_GeneratedInjector {
  // Hilt_BlockedUsersActivity.inject() calls this once to fill the injected fields.
  void injectBlockedUsersActivity(BlockedUsersActivity blockedUsersActivity);
}
