/*
 * Lets Hilt's activity component inject the fields of a RatingMoreInfoActivity through one method.
 */
package com.lordavex.who.activities.profilerating.ratingmoreinfo;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_RatingMoreInfoActivity.inject() casts generatedComponent() to this type, and InstallIn on
 * the activity component makes that cast succeed.
 */
@OriginatingElement(
    topLevelClass = RatingMoreInfoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RatingMoreInfoActivity_GeneratedInjector {
  // Hilt_RatingMoreInfoActivity.inject() calls this once to fill the injected fields.
  void injectRatingMoreInfoActivity(RatingMoreInfoActivity ratingMoreInfoActivity);
}
