/*
 * Fills three fields of a verification-required dialog fragment from Dagger providers. create
 * captures the providers, and injectMembers asks each provider for a value on every call and hands
 * it to the matching static setter, in storage, session, coin-info order. The static setters write
 * the fragment's non-private fields directly, so code that already holds the values can call them
 * without going through a provider.
 */
package com.lordavex.who.ui.dialog.verification.required;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VerificationRequiredDialogFragment_MembersInjector implements MembersInjector<VerificationRequiredDialogFragment> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private VerificationRequiredDialogFragment_MembersInjector(Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }

  public static MembersInjector<VerificationRequiredDialogFragment> create(Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    return new VerificationRequiredDialogFragment_MembersInjector(keyValueStorageProvider, appSessionManagerProvider, coinInfoManagerProvider);
  }

  /**
   * Each call pulls values from the providers again; whether they are shared instances depends on
   * how the providers are scoped, not on this class.
   */
  @Override
  public void injectMembers(VerificationRequiredDialogFragment instance) {
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectKeyValueStorage(VerificationRequiredDialogFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppSessionManager(VerificationRequiredDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(VerificationRequiredDialogFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }
}
