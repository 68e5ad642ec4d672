/*
 * Lets Hilt's activity component inject the fields of a SettingsLiteActivity through one method.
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
    topLevelClass = SettingsLiteActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsLiteActivity_GeneratedInjector {
  // Hilt_SettingsLiteActivity.inject() calls this once to fill the injected fields.
  void injectSettingsLiteActivity(SettingsLiteActivity settingsLiteActivity);
}
