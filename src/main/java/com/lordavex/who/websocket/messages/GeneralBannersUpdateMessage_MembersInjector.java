/*
 * Member injector for GeneralBannersUpdateMessage with an empty injectMembers. Injection is done
 * by its factory.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GeneralBannersUpdateMessage_MembersInjector implements MembersInjector<GeneralBannersUpdateMessage> {
  @Override
  public void injectMembers(GeneralBannersUpdateMessage instance) {
  }
}
