/*
 * Implements Dagger's MembersInjector for LivestreamTopGiftersUpdateMessage; the injectMembers
 * body is empty, so the instance passed in is not modified.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LivestreamTopGiftersUpdateMessage_MembersInjector implements MembersInjector<LivestreamTopGiftersUpdateMessage> {
  @Override
  public void injectMembers(LivestreamTopGiftersUpdateMessage instance) {
  }
}
