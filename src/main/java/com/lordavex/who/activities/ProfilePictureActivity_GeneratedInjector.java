/*
 * Lets Hilt's activity component inject the fields of a ProfilePictureActivity through one method.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn makes the activity component implement this interface, so that component can be cast
 * to it when injecting.
 */
@OriginatingElement(
    topLevelClass = ProfilePictureActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfilePictureActivity_GeneratedInjector {
  // Hilt_ProfilePictureActivity.inject() calls this once to fill the injected fields.
  void injectProfilePictureActivity(ProfilePictureActivity profilePictureActivity);
}
