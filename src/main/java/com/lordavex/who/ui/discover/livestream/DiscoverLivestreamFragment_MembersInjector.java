/*
 * Fills eight fields of a DiscoverLivestreamFragment from the providers passed to create.
 * injectMembers resolves seven of them right away by calling get, so those objects are obtained at
 * injection time. privateCallManager is instead wrapped in a Lazy through DoubleCheck.lazy and is
 * resolved only when the fragment first calls get on it. Each static inject method is a plain
 * field assignment that can also be called on its own.
 */
package com.lordavex.who.ui.discover.livestream;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DiscoverLivestreamFragment_MembersInjector implements MembersInjector<DiscoverLivestreamFragment> {
  private final Provider<API> repositoryProvider;

  private final Provider<StreamSessionManager> streamSessionManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  /**
   * This provider is declared without a type argument, so the private call manager's type is not
   * fixed here, and the fragment receives it as a raw Lazy.
   */
  private final Provider privateCallManagerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * The constructor is private, so instances come only from create, which takes the providers in
   * the same order as the fields.
   */
  private DiscoverLivestreamFragment_MembersInjector(Provider<API> repositoryProvider, Provider<StreamSessionManager> streamSessionManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider privateCallManagerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<APIABManager> apiAbManagerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.streamSessionManagerProvider = streamSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.privateCallManagerProvider = privateCallManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static MembersInjector<DiscoverLivestreamFragment> create(Provider<API> repositoryProvider, Provider<StreamSessionManager> streamSessionManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider privateCallManagerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<APIABManager> apiAbManagerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    return new DiscoverLivestreamFragment_MembersInjector(repositoryProvider, streamSessionManagerProvider, coinInfoManagerProvider, privateCallManagerProvider, jsonSerializerProvider, apiAbManagerProvider, keyValueStorageProvider, appSessionManagerProvider);
  }

  @Override
  public void injectMembers(DiscoverLivestreamFragment instance) {
    // get is called on each provider once per injectMembers call. Whether that returns a shared or
    // a new object depends on how that provider is scoped.
    injectRepository(instance, repositoryProvider.get());
    injectStreamSessionManager(instance, streamSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    // DoubleCheck.lazy resolves the provider at most once and returns the same instance on later
    // get calls. This defers building the private call manager until the fragment first needs it.
    injectPrivateCallManager(instance, DoubleCheck.lazy(privateCallManagerProvider));
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * Each inject method assigns the fragment's field directly, so none of those eight fields can be
   * private.
   */
  public static void injectRepository(DiscoverLivestreamFragment instance, API repository) {
    instance.repository = repository;
  }

  public static void injectStreamSessionManager(DiscoverLivestreamFragment instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }

  public static void injectCoinInfoManager(DiscoverLivestreamFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectPrivateCallManager(DiscoverLivestreamFragment instance,
      Lazy privateCallManager) {
    // The Lazy itself is stored, not its value; the fragment must call get to obtain the manager.
    instance.privateCallManager = privateCallManager;
  }

  public static void injectJsonSerializer(DiscoverLivestreamFragment instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectApiAbManager(DiscoverLivestreamFragment instance,
      APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectKeyValueStorage(DiscoverLivestreamFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppSessionManager(DiscoverLivestreamFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
