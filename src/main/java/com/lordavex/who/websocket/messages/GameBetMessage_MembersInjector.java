/*
 * Member injector for GameBetMessage that does nothing. Its factory injects the fields itself.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GameBetMessage_MembersInjector implements MembersInjector<GameBetMessage> {
  @Override
  public void injectMembers(GameBetMessage instance) {
  }
}
