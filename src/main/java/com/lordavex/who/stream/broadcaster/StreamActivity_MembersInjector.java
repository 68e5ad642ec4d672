/*
 * Static field setters for StreamActivity, one for each dependency. The analytics, JSON
 * serializer, WebSocket, analytics event, Agora message, Agora video, stream session and
 * warning/error managers are stored directly. Key-value storage, the private call manager, the
 * tutorial manager and the animation runner arrive as raw dagger.Lazy wrappers. injectMembers sets
 * nothing itself. Each setter assigns a field on the activity, so those fields must be non-private
 * and visible from this package.
 */
package com.lordavex.who.stream.broadcaster;

import com.lordavex.who.agora.AgoraMessageManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class StreamActivity_MembersInjector implements MembersInjector<StreamActivity> {
  @Override
  public void injectMembers(StreamActivity instance) {
  }

  public static void injectAnalyticsManager(StreamActivity instance,
      AnalyticsManager analyticsManager) {
    // A plain assignment; a later call with another value replaces the earlier one.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectKeyValueStorage(StreamActivity instance,
      Lazy keyValueStorage) {
    // Stored as a raw dagger.Lazy, so the storage object is created only when the activity first
    // calls get() on it, and later calls return that same value.
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectJsonSerializer(StreamActivity instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectPrivateCallManager(StreamActivity instance,
      Lazy privateCallManager) {
    // Also a Lazy: the private call manager is resolved on first use, not when the activity is
    // injected.
    instance.privateCallManager = privateCallManager;
  }

  public static void injectWebSocketManager(StreamActivity instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  public static void injectEventManager(StreamActivity instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectTutorialManager(StreamActivity instance,
      Lazy tutorialManager) {
    // Lazy as well, so building the tutorial manager is deferred until the activity first needs
    // it.
    instance.tutorialManager = tutorialManager;
  }

  public static void injectAgoraMessageManager(StreamActivity instance,
      AgoraMessageManager agoraMessageManager) {
    // Both Agora managers are stored directly, so they exist as soon as injection finishes.
    instance.agoraMessageManager = agoraMessageManager;
  }

  public static void injectAgoraVideoManager(StreamActivity instance,
      AgoraVideoManager agoraVideoManager) {
    instance.agoraVideoManager = agoraVideoManager;
  }

  public static void injectAnimationRunner(StreamActivity instance,
      Lazy animationRunner) {
    // Lazy, so the animation runner is created only on its first get() call.
    instance.animationRunner = animationRunner;
  }

  public static void injectStreamSessionManager(StreamActivity instance,
      StreamSessionManager streamSessionManager) {
    // The factory for this type carries Singleton scope metadata, unlike the view model factories
    // here.
    instance.streamSessionManager = streamSessionManager;
  }

  public static void injectWarningErrorMessageManager(StreamActivity instance,
      WarningErrorMessageManager warningErrorMessageManager) {
    instance.warningErrorMessageManager = warningErrorMessageManager;
  }
}
