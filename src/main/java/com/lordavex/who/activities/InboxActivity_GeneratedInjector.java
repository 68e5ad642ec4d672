/*
 * Declares the Hilt entry point through which the activity component fills the injected fields of
 * an InboxActivity.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Links this generated interface back to InboxActivity, the class it was generated for.
 */
@OriginatingElement(
    topLevelClass = InboxActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface InboxActivity_GeneratedInjector {
  // Hilt_InboxActivity.inject() calls this once to fill the injected fields.
  void injectInboxActivity(InboxActivity inboxActivity);
}
