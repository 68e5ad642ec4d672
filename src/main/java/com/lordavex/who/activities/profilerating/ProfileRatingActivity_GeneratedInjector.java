/*
 * Lets Hilt's activity component inject the fields of a ProfileRatingActivity through one method.
 */
package com.lordavex.who.activities.profilerating;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_ProfileRatingActivity.inject() casts generatedComponent() to this type, and InstallIn on
 * the activity component makes that cast succeed.
 */
@OriginatingElement(
    topLevelClass = ProfileRatingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfileRatingActivity_GeneratedInjector {
  // Hilt_ProfileRatingActivity.inject() calls this once to fill the injected fields.
  void injectProfileRatingActivity(ProfileRatingActivity profileRatingActivity);
}
