/*
 * Entry point installed in the activity component; Hilt_ProfileActivity casts its component to
 * this type and calls injectProfileActivity once to fill the activity's fields.
 */
package com.lordavex.who.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ProfileActivity.class
)
@GeneratedEntryPoint
public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
