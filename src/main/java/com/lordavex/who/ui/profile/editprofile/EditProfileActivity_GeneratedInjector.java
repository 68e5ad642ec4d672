/*
 * Declares the Hilt entry point that the activity component implements, so that fields of an
 * EditProfileActivity can be injected through that component.
 */
package com.lordavex.who.ui.profile.editprofile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = EditProfileActivity.class
)
public interface EditProfileActivity_GeneratedInjector {
  /**
   * Called by the activity's base class at most once per instance, because a flag there guards the
   * call.
   */
  void inject(EditProfileActivity editProfileActivity);
}
