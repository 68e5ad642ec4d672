/*
 * Declares an activity-component entry point whose injectActivity fills a GenericWebViewActivity's
 * injected fields.
 */
package com.lordavex.who.activities.generic.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GenericWebViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GenericWebViewActivity_GeneratedInjector {
  /**
   * Invoked only from Hilt_GenericWebViewActivity.inject, passing the activity itself.
   */
  void injectActivity(GenericWebViewActivity genericWebViewActivity);
}
