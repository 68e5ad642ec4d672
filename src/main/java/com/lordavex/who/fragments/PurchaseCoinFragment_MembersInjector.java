/*
 * Dagger members injector for PurchaseCoinFragment that holds one provider for each of the
 * fragment's nine injected dependencies. On injectMembers it takes a value from each provider and
 * writes it into the matching fragment field. The constructor receives the providers in the same
 * order as the fields and the injection calls. Each static method sets exactly one field, so a
 * single dependency can also be injected on its own.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PurchaseCoinFragment_MembersInjector implements MembersInjector<PurchaseCoinFragment> {
  /**
   * The API binding lands in the fragment field named repository, not in a field named after its
   * type.
   */
  private final Provider<API> repositoryProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<PurchaseDataManager> purchaseDataManagerProvider;

  private final Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider;

  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * Each parameter has a distinct type, so passing providers in the wrong order fails to compile
   * rather than swapping dependencies.
   */
  public PurchaseCoinFragment_MembersInjector(Provider<API> repositoryProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<PurchaseDataManager> purchaseDataManagerProvider,
      Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider,
      Provider<APIABManager> apiAbManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.purchaseDataManagerProvider = purchaseDataManagerProvider;
    this.specialOfferPromotionHelperProvider = specialOfferPromotionHelperProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  /**
   * All nine get() calls run eagerly in field order, and none is wrapped in Lazy. Every dependency
   * is therefore fetched or created when the fragment is injected, even one the fragment never
   * uses.
   */
  @Override
  public void injectMembers(PurchaseCoinFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectPurchaseDataManager(instance, purchaseDataManagerProvider.get());
    injectSpecialOfferPromotionHelper(instance, specialOfferPromotionHelperProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * This and each static setter below assign a field directly, so every injected field in
   * PurchaseCoinFragment must stay non-private and in this package.
   */
  public static void injectRepository(PurchaseCoinFragment instance, API repository) {
    instance.repository = repository;
  }

  public static void injectDiagnosticManager(PurchaseCoinFragment instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectCoinInfoManager(PurchaseCoinFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectAnalyticsManager(PurchaseCoinFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectKeyValueStorage(PurchaseCoinFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectPurchaseDataManager(PurchaseCoinFragment instance,
      PurchaseDataManager purchaseDataManager) {
    instance.purchaseDataManager = purchaseDataManager;
  }

  /**
   * The special offer helper comes from the ui.dialog.specialoffer package, unlike the managers,
   * which come from utilities.
   */
  public static void injectSpecialOfferPromotionHelper(PurchaseCoinFragment instance,
      SpecialOfferPromotionHelper specialOfferPromotionHelper) {
    instance.specialOfferPromotionHelper = specialOfferPromotionHelper;
  }

  /**
   * The A/B manager's field is spelled apiAbManager, and a rename on the fragment side must keep
   * that spelling.
   */
  public static void injectApiAbManager(PurchaseCoinFragment instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectAppSessionManager(PurchaseCoinFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
