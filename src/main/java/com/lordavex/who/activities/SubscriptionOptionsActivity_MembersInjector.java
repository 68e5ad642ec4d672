/*
 * Fills the nine @Inject fields of SubscriptionOptionsActivity, the same set the
 * SubscriptionActivity injector fills. injectMembers calls get() on every provider straight away,
 * so no field is lazy, and each static method writes its package-visible field directly. Scoping
 * of the provided objects is decided by the component's bindings, not by this class.
 */
package com.lordavex.who.activities;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SubscriptionDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionOptionsActivity_MembersInjector implements MembersInjector<SubscriptionOptionsActivity> {
  private final Provider<API> repositoryProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<SubscriptionDataManager> subscriptionDataManagerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  // Providers are only held here; calling them is left to injectMembers, so constructing the
  // injector creates no dependencies.
  public SubscriptionOptionsActivity_MembersInjector(
      Provider<API> repositoryProvider, Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIABManager> apiAbManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<SubscriptionDataManager> subscriptionDataManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.subscriptionDataManagerProvider = subscriptionDataManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  // Runs in declaration order. An exception from any provider ends injection at that point and
  // leaves the remaining fields unset.
  @Override
  public void injectMembers(SubscriptionOptionsActivity instance) {
    injectRepository(instance, repositoryProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectSubscriptionDataManager(instance, subscriptionDataManagerProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
  }

  // Plain field write with no check, so a null repository reaches the activity as null.
  public static void injectRepository(SubscriptionOptionsActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectDiagnosticManager(SubscriptionOptionsActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectAnalyticsManager(SubscriptionOptionsActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectApiAbManager(SubscriptionOptionsActivity instance,
      APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectKeyValueStorage(SubscriptionOptionsActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectCoinInfoManager(SubscriptionOptionsActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectAppSessionManager(SubscriptionOptionsActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectSubscriptionDataManager(SubscriptionOptionsActivity instance,
      SubscriptionDataManager subscriptionDataManager) {
    instance.subscriptionDataManager = subscriptionDataManager;
  }

  public static void injectJsonSerializer(SubscriptionOptionsActivity instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }
}
