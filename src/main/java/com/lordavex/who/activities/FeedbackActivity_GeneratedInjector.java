/*
 * A Hilt entry point in the activity component. Hilt_FeedbackActivity casts its component to this
 * type so that it can inject FeedbackActivity's fields.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedbackActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedbackActivity_GeneratedInjector {
  // Hilt_FeedbackActivity.inject() calls this once to fill the injected fields.
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
