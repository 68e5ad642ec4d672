/*
 * Fills a MainActivity's injected fields from dependency handles held by this injector. The
 * constructor only stores twenty handles, nineteen javax.inject Provider objects and one
 * dagger.Lazy, and creates none of the dependencies. When injectMembers runs, it calls get() on
 * each provider and passes the result to a matching public static setter, which writes straight
 * into the activity's field. Because those setters assign MainActivity fields from another class,
 * the fields must not be private. Each setter can also be called alone to replace one dependency
 * without running the whole pass.
 */
package com.lordavex.who.activities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper;
import com.lordavex.who.api.API;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIBackgroundDataListener;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.CustomInAppNotificationManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.FreeMatchLimitManager;
import com.lordavex.who.utilities.InboxOnlineStatusManager;
import com.lordavex.who.utilities.NativeUpdateManager;
import com.lordavex.who.utilities.PurchaseDataManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.SubscriptionDataManager;
import com.lordavex.who.websocket.WebSocketManager;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The fields are set in their own fixed order, not the constructor's order, and each get() runs
   * right before its setter. If a provider throws, injection stops partway: fields set before it
   * keep their new values and later ones are left as they were. Calling this again on the same
   * activity asks every provider again and overwrites all twenty fields.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectRepository(instance, repository.get());
    // The Lazy is passed on as-is, without calling get(), so the translation manager is not
    // created during injection. Under dagger.Lazy semantics it is built on the first get() the
    // activity makes, and later calls return that same value.
    injectLiveStreamMessageTranslationManagerLazy(instance, liveStreamMessageTranslationManagerLazy);
    injectWebSocketManager(instance, webSocketManager.get());
    injectAnalyticsManager(instance, analyticsManager.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
    injectFirebaseCrashlytics(instance, firebaseCrashlytics.get());
    injectFreeMatchLimitManager(instance, freeMatchLimitManager.get());
    injectSubscriptionDataManager(instance, subscriptionDataManager.get());
    injectCoinInfoManager(instance, coinInfoManager.get());
    injectNativeUpdateManager(instance, nativeUpdateManager.get());
    injectPurchaseDataManager(instance, purchaseDataManager.get());
    injectAskForMatchUpdateManager(instance, askForMatchUpdateManager.get());
    injectApiAbManager(instance, apiAbManager.get());
    // backgroundDataListener and apiBackgroundDataListener come from two separate providers of the
    // same type, APIBackgroundDataListener. Whether the two activity fields end up holding one
    // object or two depends on how that binding is scoped, not on this class.
    injectBackgroundDataListener(instance, backgroundDataListener.get());
    injectApiBackgroundDataListener(instance, apiBackgroundDataListener.get());
    injectCustomInAppNotificationManager(instance, customInAppNotificationManager.get());
    injectDiagnosticManager(instance, diagnosticManager.get());
    injectInboxOnlineStatusManager(instance, inboxOnlineStatusManager.get());
    injectStreamSessionManager(instance, streamSessionManager.get());
    injectGameCenterPromotionHelper(instance, gameCenterPromotionHelper.get());
  }

  /**
   * Provider handles, one per injected field, kept for the injector's whole lifetime. They are
   * queried again on every injectMembers call, so injecting a second activity asks each provider
   * anew rather than reusing the first activity's objects.
   */
  private final Provider<API> repository;

  private final Provider<AnalyticsManager> analyticsManager;

  private final Provider<SharedPreferencesManager> sharedPreferencesManager;

  private final Provider<FirebaseCrashlytics> firebaseCrashlytics;

  private final Provider<FreeMatchLimitManager> freeMatchLimitManager;

  private final Provider<SubscriptionDataManager> subscriptionDataManager;

  private final Provider<DiagnosticManager> diagnosticManager;

  private final Provider<CoinLimitInfoManager> coinInfoManager;

  private final Provider<NativeUpdateManager> nativeUpdateManager;

  private final Provider<PurchaseDataManager> purchaseDataManager;

  private final Provider<InboxOnlineStatusManager> inboxOnlineStatusManager;

  private final Provider<AskForMatchUpdateManager> askForMatchUpdateManager;

  private final Provider<APIABManager> apiAbManager;

  private final Provider<APIBackgroundDataListener> backgroundDataListener;

  private final Provider<CustomInAppNotificationManager> customInAppNotificationManager;

  /**
   * A raw dagger.Lazy with no type argument, so the compiler cannot check what the activity
   * receives through it. It is stored and handed over unchanged.
   */
  private final Lazy liveStreamMessageTranslationManagerLazy;

  private final Provider<WebSocketManager> webSocketManager;

  /**
   * This is a second provider of APIBackgroundDataListener. It fills apiBackgroundDataListener,
   * while the provider declared above fills backgroundDataListener.
   */
  private final Provider<APIBackgroundDataListener> apiBackgroundDataListener;

  private final Provider<StreamSessionManager> streamSessionManager;

  private final Provider<GameCenterPromotionHelper> gameCenterPromotionHelper;

  /**
   * Only stores the handles and calls no get(), so building the injector creates no dependencies.
   * The parameter order is the contract with whoever constructs this class. The two
   * APIBackgroundDataListener providers share a type, so swapping them at a call site would still
   * compile and would silently cross the two activity fields.
   */
  public MainActivity_MembersInjector(
      Provider<API> repository,
      Provider<AnalyticsManager> analyticsManager,
      Provider<SharedPreferencesManager> sharedPreferencesManager,
      Provider<FirebaseCrashlytics> firebaseCrashlytics,
      Provider<FreeMatchLimitManager> freeMatchLimitManager,
      Provider<SubscriptionDataManager> subscriptionDataManager,
      Provider<DiagnosticManager> diagnosticManager,
      Provider<CoinLimitInfoManager> coinInfoManager,
      Provider<NativeUpdateManager> nativeUpdateManager,
      Provider<PurchaseDataManager> purchaseDataManager,
      Provider<InboxOnlineStatusManager> inboxOnlineStatusManager,
      Provider<AskForMatchUpdateManager> askForMatchUpdateManager,
      Provider<APIABManager> apiAbManager, Provider<APIBackgroundDataListener> backgroundDataListener,
      Provider<CustomInAppNotificationManager> customInAppNotificationManager,
      Lazy liveStreamMessageTranslationManagerLazy,
      Provider<WebSocketManager> webSocketManager,
      Provider<APIBackgroundDataListener> apiBackgroundDataListener,
      Provider<StreamSessionManager> streamSessionManager,
      Provider<GameCenterPromotionHelper> gameCenterPromotionHelper) {
    this.repository = repository;
    this.analyticsManager = analyticsManager;
    this.sharedPreferencesManager = sharedPreferencesManager;
    this.firebaseCrashlytics = firebaseCrashlytics;
    this.freeMatchLimitManager = freeMatchLimitManager;
    this.subscriptionDataManager = subscriptionDataManager;
    this.diagnosticManager = diagnosticManager;
    this.coinInfoManager = coinInfoManager;
    this.nativeUpdateManager = nativeUpdateManager;
    this.purchaseDataManager = purchaseDataManager;
    this.inboxOnlineStatusManager = inboxOnlineStatusManager;
    this.askForMatchUpdateManager = askForMatchUpdateManager;
    this.apiAbManager = apiAbManager;
    this.backgroundDataListener = backgroundDataListener;
    this.customInAppNotificationManager = customInAppNotificationManager;
    this.liveStreamMessageTranslationManagerLazy = liveStreamMessageTranslationManagerLazy;
    this.webSocketManager = webSocketManager;
    this.apiBackgroundDataListener = apiBackgroundDataListener;
    this.streamSessionManager = streamSessionManager;
    this.gameCenterPromotionHelper = gameCenterPromotionHelper;
  }

  /**
   * Each static setter is a plain assignment with no null check, so passing null clears that
   * field. They are public so a single dependency can be set or replaced without running
   * injectMembers over every field.
   */
  public static void injectRepository(MainActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectAnalyticsManager(MainActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSharedPreferencesManager(MainActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectFirebaseCrashlytics(MainActivity instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  public static void injectFreeMatchLimitManager(MainActivity instance,
      FreeMatchLimitManager freeMatchLimitManager) {
    instance.freeMatchLimitManager = freeMatchLimitManager;
  }

  public static void injectSubscriptionDataManager(MainActivity instance,
      SubscriptionDataManager subscriptionDataManager) {
    instance.subscriptionDataManager = subscriptionDataManager;
  }

  public static void injectDiagnosticManager(MainActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectCoinInfoManager(MainActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectNativeUpdateManager(MainActivity instance,
      NativeUpdateManager nativeUpdateManager) {
    instance.nativeUpdateManager = nativeUpdateManager;
  }

  public static void injectPurchaseDataManager(MainActivity instance,
      PurchaseDataManager purchaseDataManager) {
    instance.purchaseDataManager = purchaseDataManager;
  }

  public static void injectInboxOnlineStatusManager(MainActivity instance,
      InboxOnlineStatusManager inboxOnlineStatusManager) {
    instance.inboxOnlineStatusManager = inboxOnlineStatusManager;
  }

  public static void injectAskForMatchUpdateManager(MainActivity instance,
      AskForMatchUpdateManager askForMatchUpdateManager) {
    instance.askForMatchUpdateManager = askForMatchUpdateManager;
  }

  public static void injectApiAbManager(MainActivity instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectBackgroundDataListener(MainActivity instance,
      APIBackgroundDataListener backgroundDataListener) {
    instance.backgroundDataListener = backgroundDataListener;
  }

  public static void injectCustomInAppNotificationManager(MainActivity instance,
      CustomInAppNotificationManager customInAppNotificationManager) {
    instance.customInAppNotificationManager = customInAppNotificationManager;
  }

  public static void injectLiveStreamMessageTranslationManagerLazy(MainActivity instance,
      Lazy liveStreamMessageTranslationManagerLazy) {
    // Stores the wrapper rather than its value, which leaves the activity in charge of when the
    // translation manager is first created: that happens on its first get() call.
    instance.liveStreamMessageTranslationManagerLazy = liveStreamMessageTranslationManagerLazy;
  }

  public static void injectWebSocketManager(MainActivity instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  public static void injectApiBackgroundDataListener(MainActivity instance,
      APIBackgroundDataListener apiBackgroundDataListener) {
    instance.apiBackgroundDataListener = apiBackgroundDataListener;
  }

  public static void injectStreamSessionManager(MainActivity instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }

  public static void injectGameCenterPromotionHelper(MainActivity instance,
      GameCenterPromotionHelper gameCenterPromotionHelper) {
    instance.gameCenterPromotionHelper = gameCenterPromotionHelper;
  }
}
