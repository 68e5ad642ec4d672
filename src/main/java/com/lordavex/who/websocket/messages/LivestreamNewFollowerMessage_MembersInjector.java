/*
 * Implements Dagger's MembersInjector for LivestreamNewFollowerMessage with an empty
 * injectMembers, so no field on the instance changes.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LivestreamNewFollowerMessage_MembersInjector implements MembersInjector<LivestreamNewFollowerMessage> {
  @Override
  public void injectMembers(LivestreamNewFollowerMessage instance) {
  }
}
