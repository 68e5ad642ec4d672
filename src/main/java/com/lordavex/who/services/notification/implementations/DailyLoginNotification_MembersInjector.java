/*
 * Member injector for DailyLoginNotification. Its injectMembers is empty, so field setup is left
 * to the factory's get().
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DailyLoginNotification_MembersInjector implements MembersInjector<DailyLoginNotification> {
  @Override
  public void injectMembers(DailyLoginNotification instance) {
  }
}
