package com.lordavex.who.ui.vip;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VipUnlimitedMessagesInfoPopup_MembersInjector implements MembersInjector<VipUnlimitedMessagesInfoPopup> {
  public static void injectKeyValueStorage(VipUnlimitedMessagesInfoPopup instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
