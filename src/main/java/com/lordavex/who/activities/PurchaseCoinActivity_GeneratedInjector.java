/*
 * Hilt entry point installed in the activity component; the component implements this method, and
 * calling it injects a PurchaseCoinActivity's fields using its bindings.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PurchaseCoinActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PurchaseCoinActivity_GeneratedInjector {
  void injectPurchaseCoinActivity(PurchaseCoinActivity purchaseCoinActivity);
}
