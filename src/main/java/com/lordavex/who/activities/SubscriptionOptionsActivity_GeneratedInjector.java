/*
 * Hilt entry point in ActivityComponent; the component implements inject so
 * SubscriptionOptionsActivity receives its @Inject fields from the bindings of that component.
 */
package com.lordavex.who.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubscriptionOptionsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SubscriptionOptionsActivity_GeneratedInjector {
  void inject(SubscriptionOptionsActivity subscriptionOptionsActivity);
}
