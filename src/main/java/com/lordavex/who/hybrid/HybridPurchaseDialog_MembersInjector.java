/*
 * Fills the dependency fields of a HybridPurchaseDialog. injectMembers asks each of its ten
 * providers for an instance, casts it to the expected type and hands it to a matching static
 * helper. That helper writes the dialog's field directly, so those fields must stay visible to
 * this package. The providers are raw, so one that yields the wrong type fails with a
 * ClassCastException at injection time, not at compile time. The static helpers can also be called
 * on their own to set a single field.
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
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HybridPurchaseDialog_MembersInjector implements MembersInjector<HybridPurchaseDialog> {
   /**
    * Each provider field supplies one dependency and is read only inside injectMembers.
    */
   private Provider repositoryProvider;
   private Provider coinLimitInfoManagerProvider;
   private Provider purchaseDataManagerProvider;
   private Provider appSessionManagerProvider;
   private Provider keyValueStorageProvider;
   private Provider eventManagerProvider;
   private Provider diagnosticManagerProvider;
   private Provider analyticsManagerProvider;
   private Provider webSocketManagerProvider;
   private Provider jsiImplementationProvider;

   /**
    * Resolves the providers one at a time in this order, repository first and the JSI
    * implementation last. If a provider throws, the fields before it are already assigned and the
    * fields after it stay unset.
    */
   public void injectMembers(HybridPurchaseDialog instance) {
      injectRepository(instance, (API)this.repositoryProvider.get());
      injectCoinLimitInfoManager(instance, (CoinLimitInfoManager)this.coinLimitInfoManagerProvider.get());
      injectPurchaseDataManager(instance, (PurchaseDataManager)this.purchaseDataManagerProvider.get());
      injectAppSessionManager(instance, (AppSessionManager)this.appSessionManagerProvider.get());
      injectKeyValueStorage(instance, (KeyValueStorage)this.keyValueStorageProvider.get());
      injectEventManager(instance, (AnalyticsEventManager)this.eventManagerProvider.get());
      injectDiagnosticManager(instance, (DiagnosticManager)this.diagnosticManagerProvider.get());
      injectAnalyticsManager(instance, (AnalyticsManager)this.analyticsManagerProvider.get());
      injectWebSocketManager(instance, (WebSocketManager)this.webSocketManagerProvider.get());
      injectJsiImplementation(instance, (JsiImplementation)this.jsiImplementationProvider.get());
   }

   /**
    * Each inject helper is a plain field store with no null check, so passing null clears that
    * dependency on the dialog.
    */
   public static void injectAnalyticsManager(HybridPurchaseDialog instance, AnalyticsManager analyticsManager) {
      instance.analyticsManager = analyticsManager;
   }

   public static void injectAppSessionManager(HybridPurchaseDialog instance, AppSessionManager appSessionManager) {
      instance.appSessionManager = appSessionManager;
   }

   public static void injectCoinLimitInfoManager(HybridPurchaseDialog instance, CoinLimitInfoManager coinLimitInfoManager) {
      instance.coinLimitInfoManager = coinLimitInfoManager;
   }

   public static void injectDiagnosticManager(HybridPurchaseDialog instance, DiagnosticManager diagnosticManager) {
      instance.diagnosticManager = diagnosticManager;
   }

   public static void injectEventManager(HybridPurchaseDialog instance, AnalyticsEventManager eventManager) {
      instance.eventManager = eventManager;
   }

   public static void injectJsiImplementation(HybridPurchaseDialog instance, JsiImplementation jsiImplementation) {
      instance.jsiImplementation = jsiImplementation;
   }

   public static void injectKeyValueStorage(HybridPurchaseDialog instance, KeyValueStorage keyValueStorage) {
      instance.keyValueStorage = keyValueStorage;
   }

   public static void injectPurchaseDataManager(HybridPurchaseDialog instance, PurchaseDataManager purchaseDataManager) {
      instance.purchaseDataManager = purchaseDataManager;
   }

   public static void injectRepository(HybridPurchaseDialog instance, API repository) {
      instance.repository = repository;
   }

   public static void injectWebSocketManager(HybridPurchaseDialog instance, WebSocketManager webSocketManager) {
      instance.webSocketManager = webSocketManager;
   }
}
