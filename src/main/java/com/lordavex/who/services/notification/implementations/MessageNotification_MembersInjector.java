/*
 * Member injector for MessageNotification. injectMembers does nothing, so the base fields come
 * from the factory's setter calls.
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MessageNotification_MembersInjector implements MembersInjector<MessageNotification> {
  @Override
  public void injectMembers(MessageNotification instance) {
  }
}
