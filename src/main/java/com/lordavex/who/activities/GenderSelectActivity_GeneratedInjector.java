/*
 * Declares the method the activity component uses to fill the @Inject fields of
 * GenderSelectActivity. Hilt_GenderSelectActivity casts its component to this type and calls it.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GenderSelectActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface GenderSelectActivity_GeneratedInjector {
  void injectGenderSelectActivity(GenderSelectActivity genderSelectActivity);
}
