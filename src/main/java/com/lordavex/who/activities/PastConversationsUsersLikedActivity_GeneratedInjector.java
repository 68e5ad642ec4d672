/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * fills the injected fields of a PastConversationsUsersLikedActivity during the activity's
 * creation.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Records PastConversationsUsersLikedActivity as the source class this interface was generated
 * for.
 */
@OriginatingElement(
    topLevelClass = PastConversationsUsersLikedActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PastConversationsUsersLikedActivity_GeneratedInjector {
  // Hilt_PastConversationsUsersLikedActivity.inject() calls this once to fill the injected fields.
  void injectPastConversationsUsersLikedActivity(PastConversationsUsersLikedActivity pastConversationsUsersLikedActivity);
}
