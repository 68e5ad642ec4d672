/*
 * Hilt entry point for field injection into VipPrivilegesActivity, with a single method.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement ties this entry point to VipPrivilegesActivity, and InstallIn puts it on the
 * activity component.
 */
@OriginatingElement(
    topLevelClass = VipPrivilegesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VipPrivilegesActivity_GeneratedInjector {
  /**
   * Entry point the activity component implements to inject VipPrivilegesActivity.
   */
  void injectVipPrivilegesActivity(VipPrivilegesActivity activity);
}
