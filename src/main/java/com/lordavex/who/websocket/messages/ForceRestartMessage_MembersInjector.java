/*
 * Member injector for ForceRestartMessage with an empty injectMembers. The factory handles
 * injection.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ForceRestartMessage_MembersInjector implements MembersInjector<ForceRestartMessage> {
  @Override
  public void injectMembers(ForceRestartMessage instance) {
  }
}
