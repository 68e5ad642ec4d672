/*
 * Member injector for GameRefundMessage whose injectMembers is empty, as its factory sets the
 * fields.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GameRefundMessage_MembersInjector implements MembersInjector<GameRefundMessage> {
  @Override
  public void injectMembers(GameRefundMessage instance) {
  }
}
