/*
 * Hilt entry point installed in the activity component, which implements it so
 * injectVipStatusActivity can fill a VipStatusActivity's injected members.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VipStatusActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface VipStatusActivity_GeneratedInjector {
  void injectVipStatusActivity(VipStatusActivity vipStatusActivity);
}
