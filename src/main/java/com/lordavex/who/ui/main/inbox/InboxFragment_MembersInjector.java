/*
 * Writes dependencies into the package-visible fields of an InboxFragment. Each static method
 * handles one field and stores its argument directly in the instance. The InjectedFieldSignature
 * annotation on each method names the target field. No method reads or checks the value, so a null
 * argument is stored as it is, and a repeated call overwrites the earlier value. The calls can run
 * in any order because each one touches only its own field.
 */
package com.lordavex.who.ui.main.inbox;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.notification.PushNotificationEventManager;
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.ui.ads.InboxAdCampaignHandler;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  @Override
  public void injectMembers(InboxFragment instance) {
    // Members are set through the static inject methods below.
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.diagnosticManager")
  public static void injectDiagnosticManager(InboxFragment instance,
      DiagnosticManager diagnosticManager) {
    // The field is assigned directly, so it must stay non-private and InboxFragment must stay in
    // this package for this to compile.
    instance.diagnosticManager = diagnosticManager;
  }

  // PinnedMessageManager is declared in this package, so it needs no import. Its factory carries
  // Singleton scope metadata.
  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.pinnedMessageManager")
  public static void injectPinnedMessageManager(InboxFragment instance,
      PinnedMessageManager pinnedMessageManager) {
    instance.pinnedMessageManager = pinnedMessageManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.jsonSerializer")
  public static void injectJsonSerializer(InboxFragment instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.appSessionManager")
  public static void injectAppSessionManager(InboxFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.coinInfoManager")
  public static void injectCoinInfoManager(InboxFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.onlineStatusManager")
  public static void injectOnlineStatusManager(InboxFragment instance,
      OnlineStatusManager onlineStatusManager) {
    instance.onlineStatusManager = onlineStatusManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.webSocketManager")
  public static void injectWebSocketManager(InboxFragment instance,
      WebSocketManager webSocketManager) {
    // Java assigns the reference, so the fragment holds the same WebSocketManager object that was
    // passed in, not a copy.
    instance.webSocketManager = webSocketManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.inboxAdCampaignHandler")
  public static void injectInboxAdCampaignHandler(InboxFragment instance,
      InboxAdCampaignHandler inboxAdCampaignHandler) {
    instance.inboxAdCampaignHandler = inboxAdCampaignHandler;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.inbox.InboxFragment.pushNotificationEventManager")
  public static void injectPushNotificationEventManager(InboxFragment instance,
      PushNotificationEventManager pushNotificationEventManager) {
    instance.pushNotificationEventManager = pushNotificationEventManager;
  }
}
