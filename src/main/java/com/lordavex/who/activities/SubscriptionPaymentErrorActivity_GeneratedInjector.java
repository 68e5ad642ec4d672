/*
 * Hilt entry point installed in ActivityComponent whose inject method lets the activity component
 * fill SubscriptionPaymentErrorActivity's injected fields.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubscriptionPaymentErrorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SubscriptionPaymentErrorActivity_GeneratedInjector {
  void inject(SubscriptionPaymentErrorActivity subscriptionPaymentErrorActivity);
}
