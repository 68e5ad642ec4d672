/*
 * Member injector for BecomeStreamerNotification. injectMembers is empty, so all field setup
 * happens in the factory's get().
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BecomeStreamerNotification_MembersInjector implements MembersInjector<BecomeStreamerNotification> {
  @Override
  public void injectMembers(BecomeStreamerNotification instance) {
  }
}
