/*
 * Hilt entry point, installed in the activity component, through which that component injects the
 * @Inject fields of ShowRewardedAdActivity.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ShowRewardedAdActivity.class)
@GeneratedEntryPoint
public interface ShowRewardedAdActivity_GeneratedInjector {
  void inject(ShowRewardedAdActivity extraActivity);
}
