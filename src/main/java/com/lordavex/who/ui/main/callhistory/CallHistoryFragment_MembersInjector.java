/*
 * Fills the injected fields of a CallHistoryFragment from five providers. create builds an
 * injector that holds the providers. injectMembers then calls get() on each provider in a fixed
 * order and hands each result to a static setter that writes the matching field. The static
 * setters can also be called on their own to set one field without going through a provider. Each
 * injectMembers call asks every provider again, so whether the fragment shares instances with
 * other objects depends only on how those providers are scoped.
 */
package com.lordavex.who.ui.main.callhistory;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CallHistoryFragment_MembersInjector implements MembersInjector<CallHistoryFragment> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<APIABManager> apiAbManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
   * runs.
   */
  public CallHistoryFragment_MembersInjector(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<APIABManager> apiAbManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }

  public static MembersInjector<CallHistoryFragment> create(
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<APIABManager> apiAbManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    return new CallHistoryFragment_MembersInjector(jsonSerializerProvider, apiAbManagerProvider,
        keyValueStorageProvider, appSessionManagerProvider, coinInfoManagerProvider);
  }

  /**
   * Runs in the order serializer, A/B manager, storage, session manager, coin info. If a provider
   * throws, the fields written before it stay set and the fields after it stay unset.
   */
  @Override
  public void injectMembers(CallHistoryFragment instance) {
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  /**
   * Assigns the field directly rather than through a method, so the fragment's field must be
   * visible from this package. The same holds for the four setters below.
   */
  public static void injectJsonSerializer(CallHistoryFragment instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectApiAbManager(CallHistoryFragment instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectKeyValueStorage(CallHistoryFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppSessionManager(CallHistoryFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(CallHistoryFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }
}
