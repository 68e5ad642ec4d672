/*
 * Assigns each injectable field of VideoChatActivity through its own static setter, which takes
 * the activity and the value and writes the value straight into the field. Because the fields are
 * set directly, they must be visible within this package. Five fields (animation runner, fake
 * audio player, fake video player, private call and spectrum media player) take a raw dagger.Lazy
 * handle rather than the object, and the activity obtains those values by calling get(). The class
 * keeps no state, so the setters can run in any order and any number of times, and the last call
 * for a field wins.
 */
package com.lordavex.who.activities;

import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.call.askmatch.AskMatchManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Serves only as a holder of static setters; neither the constructor nor any setter reads or keeps
 * instance state.
 */
@QualifierMetadata
@DaggerGenerated
public final class VideoChatActivity_MembersInjector implements MembersInjector<VideoChatActivity> {

  /**
   * Takes no providers and stores nothing, so an instance built here carries no dependencies of
   * its own.
   */
  public VideoChatActivity_MembersInjector() {
  }

  /**
   * No null check is made, so passing null replaces whatever ad manager the activity held with
   * null.
   */
  public static void setAdManager(VideoChatActivity instance, AdMediationManager adManager) {
    instance.adManager = adManager;
  }

  /**
   * Overwrites the engine manager reference; any engine the activity held before is simply dropped
   * from this field, not released.
   */
  public static void setAgoraEngineManager(VideoChatActivity instance,
                                           AgoraEngineManager agoraEngineManager) {
    instance.agoraEngineManager = agoraEngineManager;
  }

  public static void setAgoraVideoManager(VideoChatActivity instance,
                                          AgoraVideoManager agoraVideoManager) {
    instance.agoraVideoManager = agoraVideoManager;
  }

  /**
   * The Lazy is raw, so the activity must cast the result of get() to the animation runner type it
   * expects.
   */
  public static void setAnimationRunner(VideoChatActivity instance, Lazy animationRunner) {
    instance.animationRunner = animationRunner;
  }

  public static void setAppSessionManager(VideoChatActivity instance,
                                          AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void setAskForMatchUpdateManager(VideoChatActivity instance,
      AskForMatchUpdateManager askForMatchUpdateManager) {
    instance.askForMatchUpdateManager = askForMatchUpdateManager;
  }

  public static void setAskMatchManager(VideoChatActivity instance,
                                        AskMatchManager askMatchManager) {
    instance.askMatchManager = askMatchManager;
  }

  /**
   * Writes the heartbeat beacon manager; like every setter here it returns nothing and never
   * throws on its own.
   */
  public static void setBeaconManager(VideoChatActivity instance, BeaconManager beaconManager) {
    instance.beaconManager = beaconManager;
  }

  public static void setCoinInfoManager(VideoChatActivity instance,
                                        CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void setDiagnosticManager(VideoChatActivity instance,
                                          DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void setEventManager(VideoChatActivity instance,
                                     AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  /**
   * Stored as a Lazy handle, so assigning it does not force the fake audio player to be built
   * here.
   */
  public static void setFakeAudioPlayerManager(VideoChatActivity instance,
      Lazy fakeAudioPlayerManager) {
    instance.fakeAudioPlayerManager = fakeAudioPlayerManager;
  }

  /**
   * Same Lazy pattern as the audio player, kept separate so the two fake players can be obtained
   * independently.
   */
  public static void setFakeVideoPlayerManager(VideoChatActivity instance,
      Lazy fakeVideoPlayerManager) {
    instance.fakeVideoPlayerManager = fakeVideoPlayerManager;
  }

  /**
   * Sets the JSON serializer the activity uses; calling it twice keeps only the second serializer.
   */
  public static void setJsonSerializer(VideoChatActivity instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void setKeyValueStorage(VideoChatActivity instance,
                                        KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  /**
   * Lazy handle for the private call manager, obtained through get() only when the activity needs
   * it.
   */
  public static void setPrivateCallManager(VideoChatActivity instance,
                                           Lazy privateCallManager) {
    instance.privateCallManager = privateCallManager;
  }

  /**
   * Lazy handle for the spectrum media player manager; the raw Lazy type means no compile-time
   * check on what get() returns.
   */
  public static void setSpectrumMediaPlayerManager(VideoChatActivity instance,
      Lazy spectrumMediaPlayerManager) {
    instance.spectrumMediaPlayerManager = spectrumMediaPlayerManager;
  }

  public static void setWarningErrorMessageManager(VideoChatActivity instance,
      WarningErrorMessageManager warningErrorMessageManager) {
    instance.warningErrorMessageManager = warningErrorMessageManager;
  }

  /**
   * Sets the WebSocket manager; the field name and parameter name match, so the assignment targets
   * the activity's field.
   */
  public static void setWebSocketManager(VideoChatActivity instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }
}
