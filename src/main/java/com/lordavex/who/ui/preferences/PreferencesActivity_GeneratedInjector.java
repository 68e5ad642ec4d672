/*
 * Entry point in ActivityComponent; Hilt_PreferencesActivity.inject() casts its component to this
 * interface and calls injectActivity to set PreferencesActivity's injected members.
 */
package com.lordavex.who.ui.preferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {ActivityComponent.class})
@OriginatingElement(topLevelClass = PreferencesActivity.class)
public interface PreferencesActivity_GeneratedInjector {
    void injectActivity(PreferencesActivity preferencesActivity);
}
