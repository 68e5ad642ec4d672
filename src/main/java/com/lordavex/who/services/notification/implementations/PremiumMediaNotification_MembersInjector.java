/*
 * Member injector for PremiumMediaNotification. The empty injectMembers leaves the base fields to
 * the factory's get().
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PremiumMediaNotification_MembersInjector implements MembersInjector<PremiumMediaNotification> {
  @Override
  public void injectMembers(PremiumMediaNotification instance) {
  }
}
