/*
 * Holds static setters that put an AppSessionManager and a WebSocketManager into a
 * CrazySaleOverlayFragment's fields. The two setters touch separate fields, so either may run
 * first.
 */
package com.lordavex.who.ui.dialog.crazysale;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CrazySaleOverlayFragment_MembersInjector implements MembersInjector<CrazySaleOverlayFragment> {
  @Override
  public void injectMembers(CrazySaleOverlayFragment instance) {
  }

  public static void injectAppSessionManager(CrazySaleOverlayFragment instance,
      AppSessionManager appSessionManager) {
    // Each setter writes its field directly and stores the given reference unchanged, so the field
    // cannot be private.
    instance.appSessionManager = appSessionManager;
  }

  public static void injectWebSocketManager(CrazySaleOverlayFragment instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }
}
