/*
 * Hilt entry point in the activity component; the component supplies this method, and invoking it
 * fills a PurchaseMatchActivity's fields from the component's bindings.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PurchaseMatchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PurchaseMatchActivity_GeneratedInjector {
  void injectPurchaseMatchActivity(PurchaseMatchActivity purchaseMatchActivity);
}
