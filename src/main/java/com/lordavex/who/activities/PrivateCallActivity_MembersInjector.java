/*
 * Fills the dependency fields of a PrivateCallActivity from nineteen providers. A caller gets an
 * injector from create, which stores the providers, and then calls injectMembers for each activity
 * instance. That method walks the providers in a fixed order and hands each value to a public
 * static setter that writes one field on the activity. Four fields receive a Lazy built with
 * DoubleCheck.lazy, so their objects are produced on first use; the other fifteen are fetched
 * immediately during injection. The injector holds nothing but final provider references, so one
 * instance can inject any number of activities.
 */
package com.lordavex.who.activities;

import android.media.MediaRouter;

import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The setters below write the activity's fields directly, so each of those fields must stay
 * non-private and visible from this package, with a type matching the setter parameter; renaming
 * one or making it private in PrivateCallActivity stops this class from compiling.
 */
@QualifierMetadata
@DaggerGenerated
public final class PrivateCallActivity_MembersInjector implements MembersInjector<PrivateCallActivity> {
  /**
   * This provider is declared without a type argument, as are animationRunnerProvider,
   * mediaPlayerManagerProvider and backgroundMediaPlayerManagerProvider. All four are only ever
   * passed to DoubleCheck.lazy, so their get() is not called while the activity is being injected.
   */
  private final Provider analyticsEventManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MediaRouter> mediaRouterProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider animationRunnerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider mediaPlayerManagerProvider;

  private final Provider backgroundMediaPlayerManagerProvider;

  private final Provider<PrivateCallManager> privateCallManagerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  private final Provider<AgoraEngineManager> agoraEngineManagerProvider;

  private final Provider<AgoraVideoManager> agoraVideoManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider;

  private final Provider<AnalyticsEventManager> eventManagerProvider;

  private final Provider<BeaconManager> beaconManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * Private, so instances come only from create; it just stores references and calls no provider,
   * so building the injector creates none of the dependencies.
   */
  private PrivateCallActivity_MembersInjector(Provider analyticsEventManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<MediaRouter> mediaRouterProvider, Provider<WebSocketManager> webSocketManagerProvider, Provider animationRunnerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider mediaPlayerManagerProvider, Provider backgroundMediaPlayerManagerProvider, Provider<PrivateCallManager> privateCallManagerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<AgoraEngineManager> agoraEngineManagerProvider, Provider<AgoraVideoManager> agoraVideoManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider, Provider<APIABManager> apiAbManagerProvider, Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<BeaconManager> beaconManagerProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mediaRouterProvider = mediaRouterProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.animationRunnerProvider = animationRunnerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.mediaPlayerManagerProvider = mediaPlayerManagerProvider;
    this.backgroundMediaPlayerManagerProvider = backgroundMediaPlayerManagerProvider;
    this.privateCallManagerProvider = privateCallManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.agoraEngineManagerProvider = agoraEngineManagerProvider;
    this.agoraVideoManagerProvider = agoraVideoManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.simpleVideoCacheManagerProvider = simpleVideoCacheManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.beaconManagerProvider = beaconManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  /**
   * Static factory and the only way to build this injector. The arguments are positional and must
   * follow the constructor's order; because four of them are untyped Providers, swapping two of
   * those still compiles and would put the wrong object behind a field.
   */
  public static MembersInjector<PrivateCallActivity> create(Provider analyticsEventManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<MediaRouter> mediaRouterProvider, Provider<WebSocketManager> webSocketManagerProvider, Provider animationRunnerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider mediaPlayerManagerProvider, Provider backgroundMediaPlayerManagerProvider, Provider<PrivateCallManager> privateCallManagerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<AgoraEngineManager> agoraEngineManagerProvider, Provider<AgoraVideoManager> agoraVideoManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider, Provider<APIABManager> apiAbManagerProvider, Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<BeaconManager> beaconManagerProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    return new PrivateCallActivity_MembersInjector(analyticsEventManagerProvider, analyticsManagerProvider, mediaRouterProvider, webSocketManagerProvider, animationRunnerProvider, keyValueStorageProvider, mediaPlayerManagerProvider, backgroundMediaPlayerManagerProvider, privateCallManagerProvider, jsonSerializerProvider, agoraEngineManagerProvider, agoraVideoManagerProvider, coinInfoManagerProvider, warningErrorMessageManagerProvider, apiAbManagerProvider, simpleVideoCacheManagerProvider, eventManagerProvider, beaconManagerProvider, appSessionManagerProvider);
  }

  /**
   * Performs the nineteen assignments in the order written. Each eager get() happens at this
   * point, so a provider that throws aborts injection midway, leaving earlier fields set and later
   * ones unassigned. Whether get() returns a shared or a fresh object depends on how each binding
   * is scoped, not on this class.
   */
  @Override
  public void injectMembers(PrivateCallActivity instance) {
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and caches the
    // result, locking so that concurrent first calls still yield one object. A new wrapper is made
    // on every injection, so two activity instances never share a cached value through it, though
    // the provider itself may still hand back a shared object.
    injectAnalyticsEventManager(instance, DoubleCheck.lazy(analyticsEventManagerProvider));
    // Eager fetch: the AnalyticsManager is obtained here, before any activity code runs, unlike
    // the Lazy field assigned just above.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMediaRouter(instance, mediaRouterProvider.get());
    injectWebSocketManager(instance, webSocketManagerProvider.get());
    // animationRunner, mediaPlayerManager and backgroundMediaPlayerManager follow the same lazy
    // pattern, each with its own DoubleCheck, so each field caches its object independently of the
    // others.
    injectAnimationRunner(instance, DoubleCheck.lazy(animationRunnerProvider));
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectMediaPlayerManager(instance, DoubleCheck.lazy(mediaPlayerManagerProvider));
    injectBackgroundMediaPlayerManager(instance, DoubleCheck.lazy(backgroundMediaPlayerManagerProvider));
    injectPrivateCallManager(instance, privateCallManagerProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectAgoraEngineManager(instance, agoraEngineManagerProvider.get());
    injectAgoraVideoManager(instance, agoraVideoManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectWarningErrorMessageManager(instance, warningErrorMessageManagerProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectSimpleVideoCacheManager(instance, simpleVideoCacheManagerProvider.get());
    // eventManager is filled eagerly here, while analyticsEventManager got a Lazy at the start;
    // the two come from different providers and are not tied to each other.
    injectEventManager(instance, eventManagerProvider.get());
    injectBeaconManager(instance, beaconManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * Public static setters let other generated code fill a single field without an injector
   * instance. Each is a plain assignment with no null check, so a null argument is stored
   * unchanged.
   */
  public static void injectAnalyticsEventManager(PrivateCallActivity instance,
      Lazy analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }

  public static void injectAnalyticsManager(PrivateCallActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMediaRouter(PrivateCallActivity instance, MediaRouter mediaRouter) {
    instance.mediaRouter = mediaRouter;
  }

  public static void injectWebSocketManager(PrivateCallActivity instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  /**
   * The activity receives the Lazy itself and must call get() to reach the runner; only that first
   * call runs the provider.
   */
  public static void injectAnimationRunner(PrivateCallActivity instance,
      Lazy animationRunner) {
    instance.animationRunner = animationRunner;
  }

  public static void injectKeyValueStorage(PrivateCallActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectMediaPlayerManager(PrivateCallActivity instance,
      Lazy mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }

  public static void injectBackgroundMediaPlayerManager(PrivateCallActivity instance,
      Lazy backgroundMediaPlayerManager) {
    instance.backgroundMediaPlayerManager = backgroundMediaPlayerManager;
  }

  public static void injectPrivateCallManager(PrivateCallActivity instance,
      PrivateCallManager privateCallManager) {
    instance.privateCallManager = privateCallManager;
  }

  public static void injectJsonSerializer(PrivateCallActivity instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectAgoraEngineManager(PrivateCallActivity instance,
      AgoraEngineManager agoraEngineManager) {
    instance.agoraEngineManager = agoraEngineManager;
  }

  public static void injectAgoraVideoManager(PrivateCallActivity instance,
      AgoraVideoManager agoraVideoManager) {
    instance.agoraVideoManager = agoraVideoManager;
  }

  public static void injectCoinInfoManager(PrivateCallActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectWarningErrorMessageManager(PrivateCallActivity instance,
      WarningErrorMessageManager warningErrorMessageManager) {
    instance.warningErrorMessageManager = warningErrorMessageManager;
  }

  public static void injectApiAbManager(PrivateCallActivity instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectSimpleVideoCacheManager(PrivateCallActivity instance,
      SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager) {
    instance.simpleVideoCacheManager = simpleVideoCacheManager;
  }

  public static void injectEventManager(PrivateCallActivity instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectBeaconManager(PrivateCallActivity instance, BeaconManager beaconManager) {
    instance.beaconManager = beaconManager;
  }

  public static void injectAppSessionManager(PrivateCallActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
