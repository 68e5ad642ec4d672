/*
 * Fills nine SubscriptionActivity fields from Dagger providers. Unlike the splash injector,
 * injectMembers resolves every field eagerly with get(), so each dependency exists before the
 * activity's own code runs. The static inject methods assign the package-visible fields directly,
 * one method per field.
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
public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<API> repositoryProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<SubscriptionDataManager> subscriptionDataManagerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  // The providers are only stored here; no dependency is created until injectMembers is called.
  public SubscriptionActivity_MembersInjector(Provider<API> repositoryProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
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

  // Fields are filled in this order. If a provider throws, injection stops there and the later
  // fields stay null.
  @Override
  public void injectMembers(SubscriptionActivity instance) {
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

  // Assigns the field as given with no null check, so a null argument leaves the field null.
  public static void injectRepository(SubscriptionActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectDiagnosticManager(SubscriptionActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectAnalyticsManager(SubscriptionActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectApiAbManager(SubscriptionActivity instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectKeyValueStorage(SubscriptionActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectCoinInfoManager(SubscriptionActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectAppSessionManager(SubscriptionActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectSubscriptionDataManager(SubscriptionActivity instance,
      SubscriptionDataManager subscriptionDataManager) {
    instance.subscriptionDataManager = subscriptionDataManager;
  }

  public static void injectJsonSerializer(SubscriptionActivity instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }
}
