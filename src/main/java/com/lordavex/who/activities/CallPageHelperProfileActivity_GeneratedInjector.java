/*
 * A Hilt entry point installed in the activity component. Hilt_CallPageHelperProfileActivity casts
 * its activity component to this type to reach the method that fills
 * CallPageHelperProfileActivity's injected fields.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallPageHelperProfileActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CallPageHelperProfileActivity_GeneratedInjector {
  // Hilt_CallPageHelperProfileActivity.inject() calls this once to fill the injected fields.
  void injectCallPageHelperProfileActivity(CallPageHelperProfileActivity callPageHelperProfileActivity);
}
