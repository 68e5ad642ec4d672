/*
 * A Hilt entry point in the activity component. Hilt_CoinGainsActivity casts the component it gets
 * from componentManager() to this interface before injecting the activity.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoinGainsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CoinGainsActivity_GeneratedInjector {
  // Hilt_CoinGainsActivity.inject() calls this once to fill the injected fields.
  void injectCoinGainsActivity(CoinGainsActivity coinGainsActivity);
}
