/*
 * A Hilt entry point in the activity component. Hilt_GenericWebViewActivity casts the component
 * from its double-checked manager to this interface to inject the activity.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GenericWebViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GenericWebViewActivity_GeneratedInjector {
  // Hilt_GenericWebViewActivity.inject() calls this once to fill the injected fields.
  void injectGenericWebViewActivity(GenericWebViewActivity genericWebViewActivity);
}
