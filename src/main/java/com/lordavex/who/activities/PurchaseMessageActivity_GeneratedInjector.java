/*
 * Entry point that Hilt installs in the activity component; the component implements the method,
 * and calling it injects a PurchaseMessageActivity's fields from those bindings.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PurchaseMessageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PurchaseMessageActivity_GeneratedInjector {
  void injectPurchaseMessageActivity(PurchaseMessageActivity purchaseMessageActivity);
}
