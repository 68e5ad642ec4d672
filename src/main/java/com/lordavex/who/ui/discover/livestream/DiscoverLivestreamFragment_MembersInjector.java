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
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DiscoverLivestreamFragment_MembersInjector implements MembersInjector<DiscoverLivestreamFragment> {
  /**
   * The API instance lands in the field named repository, not api.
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

  /**
   * privateCallManager is a dagger.Lazy. The manager is built only on its first get(), not when
   * the fragment is injected.
   */
  public static void injectPrivateCallManager(DiscoverLivestreamFragment instance,
      Lazy privateCallManager) {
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
