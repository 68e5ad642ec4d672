package com.lordavex.who.ui.message;

import androidx.media3.datasource.cache.SimpleCache;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.customviews.audiomessage.AudioPreloader;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.mediapicker.MediaPicker;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Each static setter assigns one MessageActivity field directly. Those fields must stay
 * non-private and visible from this package, or these assignments stop compiling.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  // Members are injected through the static setters below.
  @Override
  public void injectMembers(MessageActivity instance) {
  }

  public static void injectRepository(MessageActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectAppSessionManager(MessageActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectWebSocketManager(MessageActivity instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  public static void injectFirebaseCrashlytics(MessageActivity instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  public static void injectCacheManager(MessageActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectApiAbManager(MessageActivity instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectJsonSerializer(MessageActivity instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  // animationRunner, mediaPlayerManager and mediaRecordPlayerManager are stored as dagger.Lazy
  // wrappers. The underlying objects are not created until get() is first called on each wrapper.
  public static void injectAnimationRunner(MessageActivity instance,
      Lazy animationRunner) {
    instance.animationRunner = animationRunner;
  }

  public static void injectMediaPlayerManager(MessageActivity instance,
      Lazy mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }

  public static void injectMediaRecordPlayerManager(MessageActivity instance,
      Lazy mediaRecordPlayerManager) {
    instance.mediaRecordPlayerManager = mediaRecordPlayerManager;
  }

  public static void injectSimpleCache(MessageActivity instance, SimpleCache simpleCache) {
    instance.simpleCache = simpleCache;
  }

  public static void injectSimpleVideoCacheManager(MessageActivity instance,
      SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager) {
    instance.simpleVideoCacheManager = simpleVideoCacheManager;
  }

  public static void injectAudioPreloader(MessageActivity instance,
      AudioPreloader audioPreloader) {
    instance.audioPreloader = audioPreloader;
  }

  public static void injectKeyValueStorage(MessageActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectMediaPicker(MessageActivity instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }

  public static void injectSimpleEventManager(MessageActivity instance,
      SimpleEventManager simpleEventManager) {
    instance.simpleEventManager = simpleEventManager;
  }

  public static void injectCoinInfoManager(MessageActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectEventManager(MessageActivity instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
