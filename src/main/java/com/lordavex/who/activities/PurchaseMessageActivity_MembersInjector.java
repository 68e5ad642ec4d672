/*
 * Fills seven fields of a PurchaseMessageActivity, with the same dependency set and order as the
 * purchase-match injector. create captures one provider per field; injectMembers then resolves
 * every provider at once, in a fixed sequence, and passes each result to a public static setter
 * that writes one activity field. Nothing is wrapped in a Lazy, and the only state is the final
 * provider references, so a single injector serves many activity instances.
 */
package com.lordavex.who.activities;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Because the setters write PurchaseMessageActivity's fields directly, those fields must remain
 * non-private, reachable from this package and of the types the setters accept.
 */
@QualifierMetadata
@DaggerGenerated
public final class PurchaseMessageActivity_MembersInjector implements MembersInjector<PurchaseMessageActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<PurchaseDataManager> purchaseDataManagerProvider;

  private final Provider<API> repositoryProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  /**
   * Keeps the references and nothing more; no provider is invoked until injectMembers, so creating
   * the injector builds no dependency.
   */
  private PurchaseMessageActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<PurchaseDataManager> purchaseDataManagerProvider, Provider<API> repositoryProvider, Provider<JsonSerializer> jsonSerializerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.purchaseDataManagerProvider = purchaseDataManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  /**
   * The factory is the sole way to construct this class. Each of the seven parameters has its own
   * type, so an argument in the wrong position is a compile error rather than a wrong assignment.
   */
  public static MembersInjector<PurchaseMessageActivity> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<PurchaseDataManager> purchaseDataManagerProvider, Provider<API> repositoryProvider, Provider<JsonSerializer> jsonSerializerProvider) {
    return new PurchaseMessageActivity_MembersInjector(analyticsManagerProvider, coinInfoManagerProvider, keyValueStorageProvider, diagnosticManagerProvider, purchaseDataManagerProvider, repositoryProvider, jsonSerializerProvider);
  }

  /**
   * Resolves providers top to bottom; if one throws, the fields already assigned stay set and the
   * rest are left untouched. Whether an object is shared or newly made is decided by the binding's
   * scope, not here.
   */
  @Override
  public void injectMembers(PurchaseMessageActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectPurchaseDataManager(instance, purchaseDataManagerProvider.get());
    // The API instance is stored in the activity field called repository.
    injectRepository(instance, repositoryProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
  }

  /**
   * Every setter is a bare assignment without a null check, and being public static it can fill
   * one field with no injector instance needed.
   */
  public static void injectAnalyticsManager(PurchaseMessageActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCoinInfoManager(PurchaseMessageActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectKeyValueStorage(PurchaseMessageActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectDiagnosticManager(PurchaseMessageActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectPurchaseDataManager(PurchaseMessageActivity instance,
      PurchaseDataManager purchaseDataManager) {
    instance.purchaseDataManager = purchaseDataManager;
  }

  public static void injectRepository(PurchaseMessageActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectJsonSerializer(PurchaseMessageActivity instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }
}
