/*
 * Fills the dependency fields of a PrivateCallButton. The injector holds eight providers, which
 * the constructor or create() sets once. injectMembers asks each provider for a value and hands it
 * to a static helper that assigns the matching field, following the order the fields are declared.
 * The helpers write the fields directly, so those fields must stay visible from this package. The
 * helpers can also be called on their own with values already in hand.
 */
package com.lordavex.who.customviews.callbutton;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.profile.GetOtherProfileUseCase;
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PrivateCallButton_MembersInjector implements MembersInjector<PrivateCallButton> {
  private Provider<GetOtherProfileUseCase> getOtherUserProfileProvider;
  private Provider<PrivateCallEnterActionUseCase> privateCallActionUseCaseProvider;
  private Provider<APIABManager> apiAbManagerProvider;
  private Provider<AppSessionManager> appSessionManagerProvider;
  private Provider<JsonSerializer> jsonSerializerProvider;
  private Provider<KeyValueStorage> keyValueStorageProvider;
  /**
   * This provider and the next both yield CoinLimitInfoManager but feed two separate fields,
   * coinInfoManager and coinLimitInfoManager. Whether the two fields end up holding one object
   * depends on how the providers are bound.
   */
  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;
  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public PrivateCallButton_MembersInjector(
      Provider<GetOtherProfileUseCase> getOtherUserProfileProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallActionUseCaseProvider,
      Provider<APIABManager> apiAbManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.getOtherUserProfileProvider = getOtherUserProfileProvider;
    this.privateCallActionUseCaseProvider = privateCallActionUseCaseProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  /**
   * Takes the providers in the same order as the constructor. Swapping two arguments of the same
   * type, such as the two CoinLimitInfoManager providers, still compiles but fills the other
   * field.
   */
  public static MembersInjector<PrivateCallButton> create(
      Provider<GetOtherProfileUseCase> getOtherUserProfileProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallActionUseCaseProvider,
      Provider<APIABManager> apiAbManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    return new PrivateCallButton_MembersInjector(getOtherUserProfileProvider,
        privateCallActionUseCaseProvider, apiAbManagerProvider, appSessionManagerProvider,
        jsonSerializerProvider, keyValueStorageProvider, coinInfoManagerProvider,
        coinLimitInfoManagerProvider);
  }

  @Override
  public void injectMembers(PrivateCallButton instance) {
    // Each injectMembers call runs get() once on every provider, so an unscoped binding yields
    // fresh objects for each injected view. If a provider throws, the sequence stops, and the
    // fields before it are already set.
    injectGetOtherUserProfile(instance, getOtherUserProfileProvider.get());
    injectPrivateCallActionUseCase(instance, privateCallActionUseCaseProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectCoinLimitInfoManager(instance, coinLimitInfoManagerProvider.get());
  }

  /**
   * Each static helper is a single field assignment with no null check, so passing null leaves
   * that field null.
   */
  public static void injectGetOtherUserProfile(PrivateCallButton instance,
      GetOtherProfileUseCase getOtherUserProfile) {
    instance.getOtherUserProfile = getOtherUserProfile;
  }

  public static void injectPrivateCallActionUseCase(PrivateCallButton instance,
      PrivateCallEnterActionUseCase privateCallActionUseCase) {
    instance.privateCallActionUseCase = privateCallActionUseCase;
  }

  public static void injectApiAbManager(PrivateCallButton instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectAppSessionManager(PrivateCallButton instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectJsonSerializer(PrivateCallButton instance, JsonSerializer jsonSerializer
      ) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectKeyValueStorage(PrivateCallButton instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  /**
   * Writes only coinInfoManager; the next helper writes coinLimitInfoManager from its own
   * provider.
   */
  public static void injectCoinInfoManager(PrivateCallButton instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectCoinLimitInfoManager(PrivateCallButton instance,
      CoinLimitInfoManager coinLimitInfoManager) {
    instance.coinLimitInfoManager = coinLimitInfoManager;
  }
}
