/*
 * Declares a Hilt entry point, installed in the activity component, through which a MainActivity
 * instance gets its dependencies injected.
 */
package com.lordavex.who.ui.main;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement ties this interface to MainActivity as the top-level class it belongs to.
 */
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  // Hilt_MainActivity.inject() calls this once to fill the injected fields.
  void injectMainActivity(MainActivity mainActivity);
}
