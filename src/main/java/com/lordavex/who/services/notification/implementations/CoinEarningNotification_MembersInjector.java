/*
 * Member injector for CoinEarningNotification that does nothing when called, leaving the base
 * fields to the factory's setters.
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CoinEarningNotification_MembersInjector implements MembersInjector<CoinEarningNotification> {
  @Override
  public void injectMembers(CoinEarningNotification instance) {
  }
}
