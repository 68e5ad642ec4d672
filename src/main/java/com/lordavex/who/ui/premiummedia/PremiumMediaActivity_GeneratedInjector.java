/*
 * Entry point installed in the ActivityComponent. Hilt_PremiumMediaActivity casts its component to
 * this interface and calls inject to fill PremiumMediaActivity's injected members.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumMediaActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumMediaActivity_GeneratedInjector {
  void inject(PremiumMediaActivity premiumMediaActivity);
}
