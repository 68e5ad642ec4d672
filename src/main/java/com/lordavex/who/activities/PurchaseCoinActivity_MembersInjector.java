/*
 * Fills ten fields of a PurchaseCoinActivity from stored providers. create builds the injector,
 * and injectMembers then fetches every dependency eagerly, in a fixed order, passing each to a
 * public static setter that assigns one activity field. Unlike the private-call injector, no field
 * here is lazy, so every object is obtained at injection time. The injector holds only final
 * provider references and can be reused across activity instances.
 */
package com.lordavex.who.activities;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Fields are written directly, so PurchaseCoinActivity must keep them non-private, visible in this
 * package and typed to match the setter parameters.
 */
@QualifierMetadata
@DaggerGenerated
public final class PurchaseCoinActivity_MembersInjector implements MembersInjector<PurchaseCoinActivity> {
  /**
   * Each provider field is final and set once in the constructor, so the injector's sources cannot
   * change after create.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<PurchaseDataManager> purchaseDataManagerProvider;

  /**
   * Supplies the API object that is stored in the activity field named repository.
   */
  private final Provider<API> repositoryProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  private final Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider;

  /**
   * Only stores the references; no provider is called until injectMembers runs, so constructing
   * the injector creates none of the dependencies.
   */
  private PurchaseCoinActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<APIABManager> apiAbManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<PurchaseDataManager> purchaseDataManagerProvider, Provider<API> repositoryProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.purchaseDataManagerProvider = purchaseDataManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.specialOfferPromotionHelperProvider = specialOfferPromotionHelperProvider;
  }

  /**
   * Sole way to build the injector. All ten parameters have distinct declared types, so passing
   * them in the wrong order fails to compile instead of silently misassigning a field.
   */
  public static MembersInjector<PurchaseCoinActivity> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<APIABManager> apiAbManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<PurchaseDataManager> purchaseDataManagerProvider, Provider<API> repositoryProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider) {
    return new PurchaseCoinActivity_MembersInjector(analyticsManagerProvider, keyValueStorageProvider, coinInfoManagerProvider, apiAbManagerProvider, diagnosticManagerProvider, purchaseDataManagerProvider, repositoryProvider, appSessionManagerProvider, jsonSerializerProvider, specialOfferPromotionHelperProvider);
  }

  /**
   * Calls each provider's get() in the order below; if one throws, injection stops with earlier
   * fields assigned and later ones untouched. Whether a call yields a shared or a new object
   * depends on the binding's scope, not on this class.
   */
  @Override
  public void injectMembers(PurchaseCoinActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectPurchaseDataManager(instance, purchaseDataManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    // Last in the sequence, so if creating the SpecialOfferPromotionHelper fails, the other nine
    // fields are already set.
    injectSpecialOfferPromotionHelper(instance, specialOfferPromotionHelperProvider.get());
  }

  /**
   * Each static setter is a plain assignment with no null check, so a null value is stored
   * unchanged; being public and static, they can fill one field without an injector instance.
   */
  public static void injectAnalyticsManager(PurchaseCoinActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectKeyValueStorage(PurchaseCoinActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectCoinInfoManager(PurchaseCoinActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectApiAbManager(PurchaseCoinActivity instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectDiagnosticManager(PurchaseCoinActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectPurchaseDataManager(PurchaseCoinActivity instance,
      PurchaseDataManager purchaseDataManager) {
    instance.purchaseDataManager = purchaseDataManager;
  }

  public static void injectRepository(PurchaseCoinActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectAppSessionManager(PurchaseCoinActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectJsonSerializer(PurchaseCoinActivity instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectSpecialOfferPromotionHelper(PurchaseCoinActivity instance,
      SpecialOfferPromotionHelper specialOfferPromotionHelper) {
    instance.specialOfferPromotionHelper = specialOfferPromotionHelper;
  }
}
