/*
 * Entry point installed in the Hilt activity component, so that component can be cast to this type
 * and injectActivity can fill an ApplyStreamerActivity's injected fields.
 */
package com.lordavex.who.ui.applystreamer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ApplyStreamerActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ApplyStreamerActivity_GeneratedInjector {
  void injectActivity(ApplyStreamerActivity applyStreamerActivity);
}
