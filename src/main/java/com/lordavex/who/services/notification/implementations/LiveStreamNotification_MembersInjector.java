/*
 * Member injector for LiveStreamNotification. It writes nothing, so the base fields are set by the
 * factory's get() alone.
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LiveStreamNotification_MembersInjector implements MembersInjector<LiveStreamNotification> {
  @Override
  public void injectMembers(LiveStreamNotification instance) {
  }
}
