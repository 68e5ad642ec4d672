/*
 * Declares the Hilt entry point in the activity component whose method fills a VipStatusActivity's
 * fields; the base activity casts its component to it.
 */
package com.lordavex.who.ui.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VipStatusActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VipStatusActivity_GeneratedInjector {
  void injectVipStatusActivity(VipStatusActivity activity);
}
