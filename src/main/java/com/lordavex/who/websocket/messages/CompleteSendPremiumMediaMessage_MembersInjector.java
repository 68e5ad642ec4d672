/*
 * Member injector for CompleteSendPremiumMediaMessage with an empty injectMembers, since the
 * factory sets the fields itself.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CompleteSendPremiumMediaMessage_MembersInjector implements MembersInjector<CompleteSendPremiumMediaMessage> {
  @Override
  public void injectMembers(CompleteSendPremiumMediaMessage instance) {
  }
}
