/*
 * Fills the dependency fields of a WatchStreamFragment from fifteen providers handed to its
 * constructor. The fragment's component builds this injector once with those providers. Each
 * injectMembers call then pulls one value from every provider and writes it through the matching
 * static setter. The setters assign the fragment's fields directly, so those fields must stay
 * non-private and the fragment must stay in this package. Four dependencies arrive as dagger.Lazy
 * handles, which are stored without being resolved.
 */
package com.lordavex.who.stream.watcher.fragment;

import com.lordavex.who.agora.AgoraMessageManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WatchStreamFragment_MembersInjector implements MembersInjector<WatchStreamFragment> {
  /**
   * Yields a Lazy handle rather than the storage itself, so the storage is only created when the
   * fragment first calls get() on the handle, after injection has finished.
   */
  private final Provider<Lazy> keyValueStorageProvider;

  /**
   * Every provider below is asked for one value per injectMembers call; whether repeated calls
   * return the same object depends on the binding's scope in the graph, not on this class.
   */
  private final Provider<StreamSessionManager> streamSessionManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<AgoraMessageManager> agoraMessageManagerProvider;

  private final Provider<AgoraVideoManager> agoraVideoManagerProvider;

  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  private final Provider<AnalyticsEventManager> eventManagerProvider;

  private final Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider;

  private final Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * Like keyValueStorageProvider, these three yield Lazy handles, so the private-call manager,
   * device info and animation runner are not built during injection.
   */
  private final Provider<Lazy> privateCallManagerProvider;

  private final Provider<Lazy> deviceInfoProvider;

  private final Provider<Lazy> animationRunnerProvider;

  /**
   * Only stores the providers and resolves nothing, so building the injector does not create any
   * manager.
   */
  public WatchStreamFragment_MembersInjector(Provider<Lazy> keyValueStorageProvider,
      Provider<StreamSessionManager> streamSessionManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AgoraMessageManager> agoraMessageManagerProvider,
      Provider<AgoraVideoManager> agoraVideoManagerProvider,
      Provider<APIABManager> apiAbManagerProvider, Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AnalyticsEventManager> eventManagerProvider,
      Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<Lazy> privateCallManagerProvider,
      Provider<Lazy> deviceInfoProvider,
      Provider<Lazy> animationRunnerProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.streamSessionManagerProvider = streamSessionManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.agoraMessageManagerProvider = agoraMessageManagerProvider;
    this.agoraVideoManagerProvider = agoraVideoManagerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.specialOfferPromotionHelperProvider = specialOfferPromotionHelperProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.privateCallManagerProvider = privateCallManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.animationRunnerProvider = animationRunnerProvider;
  }

  /**
   * Requests one value from each provider in a fixed order and assigns it to the fragment; each
   * assignment touches a separate field. Calling this again on the same fragment overwrites every
   * field with fresh provider results.
   */
  @Override
  public void injectMembers(WatchStreamFragment instance) {
    // Passes the Lazy handle itself; the storage behind it stays unbuilt until the fragment first
    // calls get() on it.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectStreamSessionManager(instance, streamSessionManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectWebSocketManager(instance, webSocketManagerProvider.get());
    injectAgoraMessageManager(instance, agoraMessageManagerProvider.get());
    injectAgoraVideoManager(instance, agoraVideoManagerProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectSpecialOfferPromotionHelper(instance, specialOfferPromotionHelperProvider.get());
    injectWarningErrorMessageManager(instance, warningErrorMessageManagerProvider.get());
    injectCoinLimitInfoManager(instance, coinLimitInfoManagerProvider.get());
    // These three also hand over Lazy handles without resolving them.
    injectPrivateCallManager(instance, privateCallManagerProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectAnimationRunner(instance, animationRunnerProvider.get());
  }

  /**
   * The static setters let a caller assign one field without a full injectMembers pass; each
   * writes the given value as is, null included, with no check.
   */
  public static void injectKeyValueStorage(WatchStreamFragment instance,
      Lazy keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectStreamSessionManager(WatchStreamFragment instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }

  public static void injectAppSessionManager(WatchStreamFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectWebSocketManager(WatchStreamFragment instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  public static void injectAgoraMessageManager(WatchStreamFragment instance,
      AgoraMessageManager agoraMessageManager) {
    instance.agoraMessageManager = agoraMessageManager;
  }

  public static void injectAgoraVideoManager(WatchStreamFragment instance,
      AgoraVideoManager agoraVideoManager) {
    instance.agoraVideoManager = agoraVideoManager;
  }

  public static void injectApiAbManager(WatchStreamFragment instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectJsonSerializer(WatchStreamFragment instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectEventManager(WatchStreamFragment instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectSpecialOfferPromotionHelper(WatchStreamFragment instance,
      SpecialOfferPromotionHelper specialOfferPromotionHelper) {
    instance.specialOfferPromotionHelper = specialOfferPromotionHelper;
  }

  public static void injectWarningErrorMessageManager(WatchStreamFragment instance,
      WarningErrorMessageManager warningErrorMessageManager) {
    instance.warningErrorMessageManager = warningErrorMessageManager;
  }

  public static void injectCoinLimitInfoManager(WatchStreamFragment instance,
      CoinLimitInfoManager coinLimitInfoManager) {
    instance.coinLimitInfoManager = coinLimitInfoManager;
  }

  /**
   * Receives a Lazy, so the fragment's field holds the handle and not a resolved manager.
   */
  public static void injectPrivateCallManager(WatchStreamFragment instance,
      Lazy privateCallManager) {
    instance.privateCallManager = privateCallManager;
  }

  public static void injectDeviceInfoProvider(WatchStreamFragment instance,
      Lazy deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Last setter used by injectMembers. Adding a dependency to the fragment needs a new provider
   * field, a constructor parameter, a setter and a call in injectMembers, all kept in step.
   */
  public static void injectAnimationRunner(WatchStreamFragment instance,
      Lazy animationRunner) {
    instance.animationRunner = animationRunner;
  }
}
