/*
 * Member injector for GeneralCoinUpdateMessage that injects nothing. The factory handles field
 * injection directly.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GeneralCoinUpdateMessage_MembersInjector implements MembersInjector<GeneralCoinUpdateMessage> {
  @Override
  public void injectMembers(GeneralCoinUpdateMessage instance) {
  }
}
