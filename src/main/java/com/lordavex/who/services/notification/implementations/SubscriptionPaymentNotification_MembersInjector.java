/*
 * Member injector for SubscriptionPaymentNotification. Its injectMembers sets no fields, so all of
 * the object's dependencies come from the base-class setters that its factory calls.
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class SubscriptionPaymentNotification_MembersInjector implements MembersInjector<SubscriptionPaymentNotification> {
  @Override
  public void injectMembers(SubscriptionPaymentNotification instance) {
  }
}
