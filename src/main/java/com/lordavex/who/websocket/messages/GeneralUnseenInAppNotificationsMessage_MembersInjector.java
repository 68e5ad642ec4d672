/*
 * Member injector for GeneralUnseenInAppNotificationsMessage whose injectMembers is empty. Its
 * factory injects the fields.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GeneralUnseenInAppNotificationsMessage_MembersInjector implements MembersInjector<GeneralUnseenInAppNotificationsMessage> {
  @Override
  public void injectMembers(GeneralUnseenInAppNotificationsMessage instance) {
  }
}
