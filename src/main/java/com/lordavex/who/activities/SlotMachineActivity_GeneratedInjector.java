/*
 * Hilt entry point, installed in the activity component, through which that component injects the
 * fields of SlotMachineActivity.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SlotMachineActivity.class)
@GeneratedEntryPoint
public interface SlotMachineActivity_GeneratedInjector {
  void inject(SlotMachineActivity extraActivity);
}
