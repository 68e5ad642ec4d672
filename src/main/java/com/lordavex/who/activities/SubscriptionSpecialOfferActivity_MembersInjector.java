/*
 * Sets the eight injected fields of SubscriptionSpecialOfferActivity. The constructor stores one
 * Provider per dependency without resolving any of them. injectMembers later asks each provider
 * for an instance and hands it to a matching public static setter. Each setter assigns the
 * activity field directly, so those fields must be non-private. The setters can also be called on
 * their own to set a single field.
 */
package com.lordavex.who.activities;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionSpecialOfferActivity_MembersInjector implements MembersInjector<SubscriptionSpecialOfferActivity> {
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<SubscriptionDataManager> subscriptionDataManagerProvider;

  // The provider is typed API but backs the activity field named repository.
  private final Provider<API> repositoryProvider;

  // The CoinLimitInfoManager instance goes into the field named coinInfoManager, not one named
  // after its type.
  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  // Arguments are bound by position, so callers must pass the providers in exactly this order;
  // swapping two of the same type would compile but fill the wrong fields.
  public SubscriptionSpecialOfferActivity_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<SubscriptionDataManager> subscriptionDataManagerProvider,
      Provider<API> repositoryProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.subscriptionDataManagerProvider = subscriptionDataManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }

  // Providers are queried in a fixed order, one after another; if a get call throws, the fields
  // after it in this order stay unassigned.
  @Override
  public void injectMembers(SubscriptionSpecialOfferActivity instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectSubscriptionDataManager(instance, subscriptionDataManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  // Public and static so one field can be set on an existing activity without building the whole
  // injector.
  public static void injectAppSessionManager(SubscriptionSpecialOfferActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectAnalyticsManager(SubscriptionSpecialOfferActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectJsonSerializer(SubscriptionSpecialOfferActivity instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectKeyValueStorage(SubscriptionSpecialOfferActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectDiagnosticManager(SubscriptionSpecialOfferActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectSubscriptionDataManager(SubscriptionSpecialOfferActivity instance,
      SubscriptionDataManager subscriptionDataManager) {
    instance.subscriptionDataManager = subscriptionDataManager;
  }

  // Assigns the API instance to the activity field named repository.
  public static void injectRepository(SubscriptionSpecialOfferActivity instance, API repository) {
    instance.repository = repository;
  }

  // Last setter called by injectMembers; it assigns the CoinLimitInfoManager to coinInfoManager.
  public static void injectCoinInfoManager(SubscriptionSpecialOfferActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }
}
