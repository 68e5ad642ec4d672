/*
 * Dagger members injector that fills four injected fields of SlotMachineActivity: the API
 * repository, session manager, key-value storage and coin limit info manager. Providers are held
 * from construction and asked for values only when injectMembers runs. Each value is then written
 * directly into its field through a static helper.
 */
package com.lordavex.who.activities;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SlotMachineActivity_MembersInjector implements MembersInjector<SlotMachineActivity> {
  private final Provider<API> repositoryProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  public SlotMachineActivity_MembersInjector(Provider<API> repositoryProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }

  @Override
  public void injectMembers(SlotMachineActivity instance) {
    injectRepository(instance, repositoryProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  /**
   * The static setters let other generated code set a single field without an injector instance.
   */
  public static void injectRepository(SlotMachineActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectAppSessionManager(SlotMachineActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectKeyValueStorage(SlotMachineActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectCoinInfoManager(SlotMachineActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }
}
