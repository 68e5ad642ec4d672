/*
 * Lets Hilt's activity component inject the fields of a ProfileBioActivity through one method.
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
    topLevelClass = ProfileBioActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfileBioActivity_GeneratedInjector {
  // Hilt_ProfileBioActivity.inject() calls this once to fill the injected fields.
  void injectProfileBioActivity(ProfileBioActivity profileBioActivity);
}
