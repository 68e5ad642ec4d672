/*
 * Entry point installed in ActivityComponent; Hilt_PermissionRequestActivity.inject() casts its
 * component to this interface and calls injectActivity to set the activity's injected members.
 */
package com.lordavex.who.ui.permission;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {ActivityComponent.class})
@OriginatingElement(topLevelClass = PermissionRequestActivity.class)
public interface PermissionRequestActivity_GeneratedInjector {
    void injectActivity(PermissionRequestActivity permissionRequestActivity);
}
