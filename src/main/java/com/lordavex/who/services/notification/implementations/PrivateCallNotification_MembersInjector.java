/*
 * Member injector for PrivateCallNotification whose injectMembers is empty. The base fields are
 * set only through the factory's setter calls.
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PrivateCallNotification_MembersInjector implements MembersInjector<PrivateCallNotification> {
  @Override
  public void injectMembers(PrivateCallNotification instance) {
  }
}
