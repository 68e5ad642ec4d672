/*
 * Entry point in the ActivityComponent. Hilt_PremiumMediaDisplayActivity casts its component to
 * this type and calls inject to populate PremiumMediaDisplayActivity's members.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumMediaDisplayActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumMediaDisplayActivity_GeneratedInjector {
  void inject(PremiumMediaDisplayActivity premiumMediaDisplayActivity);
}
