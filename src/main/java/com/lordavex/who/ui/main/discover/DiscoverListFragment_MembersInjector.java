/*
 * Fills eight injected fields on a DiscoverListFragment. create passes the eight providers to the
 * constructor, which only stores them. injectMembers later walks the providers in a fixed order
 * and passes each result to a per-field static setter. Six fields receive the provider's current
 * value at injection time. The private call manager and the JSON serializer are wrapped with
 * DoubleCheck.lazy, so the fragment holds Lazy handles whose object is built on the first get()
 * and reused afterwards. Those two providers have raw types, so the values behind the handles are
 * not type-checked in this class.
 */
package com.lordavex.who.ui.main.discover;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DiscoverListFragment_MembersInjector implements MembersInjector<DiscoverListFragment> {
  private Provider<SimpleEventManager> simpleEventManagerProvider;

  private Provider<StreamSessionManager> streamSessionManagerProvider;

  /**
   * Raw provider that is used only through DoubleCheck.lazy in injectMembers.
   */
  private Provider privateCallManagerProvider;

  private Provider<APIABManager> apiAbManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  /**
   * Raw as well. The call-history injector takes a typed serializer provider, but here the
   * serializer reaches the fragment only as a Lazy.
   */
  private Provider jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * create and this constructor take the same eight providers in the same sequence. The two raw
   * ones sit third and seventh, so the compiler would not catch those two being swapped.
   */
  public DiscoverListFragment_MembersInjector(
      Provider<SimpleEventManager> simpleEventManagerProvider,
      Provider<StreamSessionManager> streamSessionManagerProvider,
      Provider privateCallManagerProvider, Provider<APIABManager> apiAbManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.simpleEventManagerProvider = simpleEventManagerProvider;
    this.streamSessionManagerProvider = streamSessionManagerProvider;
    this.privateCallManagerProvider = privateCallManagerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static MembersInjector<DiscoverListFragment> create(
      Provider<SimpleEventManager> simpleEventManagerProvider,
      Provider<StreamSessionManager> streamSessionManagerProvider,
      Provider privateCallManagerProvider, Provider<APIABManager> apiAbManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new DiscoverListFragment_MembersInjector(simpleEventManagerProvider, streamSessionManagerProvider, privateCallManagerProvider, apiAbManagerProvider, keyValueStorageProvider, coinInfoManagerProvider, jsonSerializerProvider, appSessionManagerProvider);
  }

  /**
   * The Lazy handles are created here but not resolved, so the two wrapped dependencies cost
   * nothing until the fragment first calls get(). If an eager get() throws, the fields after it
   * stay unset.
   */
  @Override
  public void injectMembers(DiscoverListFragment instance) {
    injectSimpleEventManager(instance, simpleEventManagerProvider.get());
    injectStreamSessionManager(instance, streamSessionManagerProvider.get());
    injectPrivateCallManager(instance, DoubleCheck.lazy(privateCallManagerProvider));
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectJsonSerializer(instance, DoubleCheck.lazy(jsonSerializerProvider));
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectSimpleEventManager(DiscoverListFragment instance,
      SimpleEventManager simpleEventManager) {
    instance.simpleEventManager = simpleEventManager;
  }

  public static void injectStreamSessionManager(DiscoverListFragment instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }

  /**
   * Stores the handle without calling get(), so the call manager is not created during injection.
   */
  public static void injectPrivateCallManager(DiscoverListFragment instance,
      Lazy privateCallManager) {
    instance.privateCallManager = privateCallManager;
  }

  public static void injectApiAbManager(DiscoverListFragment instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectKeyValueStorage(DiscoverListFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectCoinInfoManager(DiscoverListFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  /**
   * Works like the call-manager setter: only the Lazy is stored and nothing is resolved.
   */
  public static void injectJsonSerializer(DiscoverListFragment instance,
      Lazy jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectAppSessionManager(DiscoverListFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
