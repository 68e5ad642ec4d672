/*
 * Member injector for ExternalPaymentSucceededMessage that injects nothing. Its factory does the
 * field injection directly.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ExternalPaymentSucceededMessage_MembersInjector implements MembersInjector<ExternalPaymentSucceededMessage> {
  @Override
  public void injectMembers(ExternalPaymentSucceededMessage instance) {
  }
}
