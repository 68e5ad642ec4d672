/*
 * A Hilt entry point installed in the activity component. Casting EditProfileActivity's component
 * to this interface exposes the method that injects the activity's fields.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditProfileActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditProfileActivity_GeneratedInjector {
  // Hilt_EditProfileActivity.inject() calls this once to fill the injected fields.
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
