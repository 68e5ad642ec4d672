/*
 * Dagger members injector for VipUnlimitedMessagesInfoPopup that fills its single field, the
 * key-value storage, from one provider.
 */
package com.lordavex.who.ui.vip;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VipUnlimitedMessagesInfoPopup_MembersInjector implements MembersInjector<VipUnlimitedMessagesInfoPopup> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private VipUnlimitedMessagesInfoPopup_MembersInjector(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static MembersInjector<VipUnlimitedMessagesInfoPopup> create(Provider<KeyValueStorage> keyValueStorageProvider) {
    return new VipUnlimitedMessagesInfoPopup_MembersInjector(keyValueStorageProvider);
  }

  @Override
  public void injectMembers(VipUnlimitedMessagesInfoPopup instance) {
    // Pulls the value at injection time, so each injection gets whatever the binding's scope
    // supplies.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be visible within this package; null passes
   * through unchanged.
   */
  public static void injectKeyValueStorage(VipUnlimitedMessagesInfoPopup instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
