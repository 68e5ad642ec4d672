/*
 * Writes seven dependencies into CoinGainsBottomSheetDialog: a JSON serializer, the API object
 * stored as repository, key-value storage, the coin info manager, the web socket manager, the
 * analytics event manager and the app session manager. The constructor and create only keep the
 * providers. injectMembers resolves each provider once per call and passes the value to a matching
 * static method that assigns the dialog's package-visible field.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoinGainsBottomSheetDialog_MembersInjector implements MembersInjector<CoinGainsBottomSheetDialog> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<API> repositoryProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private Provider<WebSocketManager> webSocketManagerProvider;

  private Provider<AnalyticsEventManager> eventManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  // Parameters are stored exactly as given; nothing is resolved until injectMembers runs, so
  // building this object does no provider work.
  public CoinGainsBottomSheetDialog_MembersInjector(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<API> repositoryProvider, Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AnalyticsEventManager> eventManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  // Returns the MembersInjector interface type and simply calls the constructor with the seven
  // providers in the same order.
  public static MembersInjector<CoinGainsBottomSheetDialog> create(
      Provider<JsonSerializer> jsonSerializerProvider, Provider<API> repositoryProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AnalyticsEventManager> eventManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new CoinGainsBottomSheetDialog_MembersInjector(jsonSerializerProvider, repositoryProvider,
        keyValueStorageProvider, coinInfoManagerProvider, webSocketManagerProvider,
        eventManagerProvider, appSessionManagerProvider);
  }

  // Fields are set in declaration order, serializer first and session manager last. Each call
  // reads every provider again, so injecting the same dialog twice can replace its fields with new
  // objects if the providers hand out new ones.
  @Override
  public void injectMembers(CoinGainsBottomSheetDialog instance) {
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectWebSocketManager(instance, webSocketManagerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectJsonSerializer(CoinGainsBottomSheetDialog instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  // The injected type is API even though the dialog's field is named repository.
  public static void injectRepository(CoinGainsBottomSheetDialog instance, API repository) {
    instance.repository = repository;
  }

  public static void injectKeyValueStorage(CoinGainsBottomSheetDialog instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  // The coin info manager is assigned straight into the dialog's field with no null check, so
  // whatever the provider returned is stored as is.
  public static void injectCoinInfoManager(CoinGainsBottomSheetDialog instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectWebSocketManager(CoinGainsBottomSheetDialog instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  public static void injectEventManager(CoinGainsBottomSheetDialog instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectAppSessionManager(CoinGainsBottomSheetDialog instance,
      AppSessionManager appSessionManager) {
    // This is the last assignment in injectMembers, so the session manager is the final field to
    // become available on the dialog.
    instance.appSessionManager = appSessionManager;
  }
}
