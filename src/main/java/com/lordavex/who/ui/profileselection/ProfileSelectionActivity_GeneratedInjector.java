/*
 * An entry point installed in the activity component. Hilt_ProfileSelectionActivity.inject casts
 * the component to this interface and calls its single method to fill the activity's fields.
 */
package com.lordavex.who.ui.profileselection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileSelectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfileSelectionActivity_GeneratedInjector {
  void injectProfileSelectionActivity(ProfileSelectionActivity profileSelectionActivity);
}
