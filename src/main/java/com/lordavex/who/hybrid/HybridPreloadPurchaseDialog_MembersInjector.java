/*
 * Fills ten fields of a HybridPreloadPurchaseDialog from Dagger providers. create() stores one
 * provider per dependency. injectMembers() calls get() on each provider in a fixed order and
 * passes the result to a static setter that writes the matching field directly. The static setters
 * also let other code set one field without an injector object. Nothing is cached here, so whether
 * two injections share an object depends on each provider's binding.
 */
package com.lordavex.who.hybrid;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HybridPreloadPurchaseDialog_MembersInjector implements MembersInjector<HybridPreloadPurchaseDialog> {
  /**
   * Each field holds a provider rather than a value, so each dependency is resolved when
   * injectMembers runs, not when the injector is built.
   */
  private final Provider<PurchaseDataManager> purchaseDataManagerProvider;

  /**
   * Supplies the dialog's repository field, whose type is API.
   */
  private final Provider<API> repositoryProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  /**
   * Supplies the field named eventManager, which is typed AnalyticsEventManager and kept separate
   * from analyticsManager.
   */
  private final Provider<AnalyticsEventManager> eventManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  /**
   * JsiImplementation is referenced without an import, so it lives in the same package as the
   * dialog.
   */
  private final Provider<JsiImplementation> jsiImplementationProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * Private; instances come from create(), which takes the providers in the same order as the
   * fields.
   */
  private HybridPreloadPurchaseDialog_MembersInjector(Provider<PurchaseDataManager> purchaseDataManagerProvider, Provider<API> repositoryProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<WebSocketManager> webSocketManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<JsiImplementation> jsiImplementationProvider, Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.purchaseDataManagerProvider = purchaseDataManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.jsiImplementationProvider = jsiImplementationProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  /**
   * Only stores the ten providers; no dependency is resolved until injectMembers is called.
   */
  public static MembersInjector<HybridPreloadPurchaseDialog> create(Provider<PurchaseDataManager> purchaseDataManagerProvider, Provider<API> repositoryProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<WebSocketManager> webSocketManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<JsiImplementation> jsiImplementationProvider, Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    return new HybridPreloadPurchaseDialog_MembersInjector(purchaseDataManagerProvider, repositoryProvider, keyValueStorageProvider, appSessionManagerProvider, webSocketManagerProvider, eventManagerProvider, analyticsManagerProvider, diagnosticManagerProvider, jsiImplementationProvider, coinLimitInfoManagerProvider);
  }

  @Override
  public void injectMembers(HybridPreloadPurchaseDialog instance) {
    // Each provider is asked once per call. If one throws, the fields before it are already
    // written and the ones after it stay unassigned.
    injectPurchaseDataManager(instance, purchaseDataManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectWebSocketManager(instance, webSocketManagerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectJsiImplementation(instance, jsiImplementationProvider.get());
    injectCoinLimitInfoManager(instance, coinLimitInfoManagerProvider.get());
  }

  public static void injectPurchaseDataManager(HybridPreloadPurchaseDialog instance,
      PurchaseDataManager purchaseDataManager) {
    // A plain field write: the dialog field must be visible within this package, and a null
    // argument is stored as is.
    instance.purchaseDataManager = purchaseDataManager;
  }

  public static void injectRepository(HybridPreloadPurchaseDialog instance, API repository) {
    // Sets the repository field from an API; the field name differs from the type name.
    instance.repository = repository;
  }

  public static void injectKeyValueStorage(HybridPreloadPurchaseDialog instance,
      KeyValueStorage keyValueStorage) {
    // Same direct write as the other setters; nothing is validated.
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppSessionManager(HybridPreloadPurchaseDialog instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectWebSocketManager(HybridPreloadPurchaseDialog instance,
      WebSocketManager webSocketManager) {
    // Can be called alone to replace only the WebSocketManager, for example in a test.
    instance.webSocketManager = webSocketManager;
  }

  public static void injectEventManager(HybridPreloadPurchaseDialog instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectAnalyticsManager(HybridPreloadPurchaseDialog instance,
      AnalyticsManager analyticsManager) {
    // analyticsManager receives the AnalyticsManager from the utilities package, not the
    // AnalyticsEventManager.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectDiagnosticManager(HybridPreloadPurchaseDialog instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectJsiImplementation(HybridPreloadPurchaseDialog instance,
      JsiImplementation jsiImplementation) {
    // Writes the JsiImplementation field of the dialog from the same package.
    instance.jsiImplementation = jsiImplementation;
  }

  public static void injectCoinLimitInfoManager(HybridPreloadPurchaseDialog instance,
      CoinLimitInfoManager coinLimitInfoManager) {
    // Last in the injectMembers order, so it is left unset if any earlier provider throws.
    instance.coinLimitInfoManager = coinLimitInfoManager;
  }
}
