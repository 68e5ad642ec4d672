/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * fills the injected fields of a NameSelectActivity.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Records NameSelectActivity as the source class this interface was generated for.
 */
@OriginatingElement(
    topLevelClass = NameSelectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NameSelectActivity_GeneratedInjector {
  // Hilt_NameSelectActivity.inject() calls this once to fill the injected fields.
  void injectNameSelectActivity(NameSelectActivity nameSelectActivity);
}
