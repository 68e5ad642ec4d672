/*
 * Declares the entry point, installed in the activity component, through which that component
 * fills the injected fields of a BlockedUsersActivity passed to it.
 */
package com.lordavex.who.ui.blockedusers;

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
  void injectBlockedUsersActivity(BlockedUsersActivity blockedUsersActivity);
}
