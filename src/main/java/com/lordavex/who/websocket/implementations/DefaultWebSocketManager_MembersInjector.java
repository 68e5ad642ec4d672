/*
 * Dagger member injector for DefaultWebSocketManager with an empty injectMembers. The factory sets
 * every field itself through WebSocketManager_MembersInjector.
 */
package com.lordavex.who.websocket.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class DefaultWebSocketManager_MembersInjector implements MembersInjector<DefaultWebSocketManager> {
  @Override
  public void injectMembers(DefaultWebSocketManager instance) {
  }
}
