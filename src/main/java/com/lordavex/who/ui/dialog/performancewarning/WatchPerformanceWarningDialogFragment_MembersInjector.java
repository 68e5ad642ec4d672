/*
 * Sets the KeyValueStorage field of a WatchPerformanceWarningDialogFragment from the value the
 * stored Provider returns.
 */
package com.lordavex.who.ui.dialog.performancewarning;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WatchPerformanceWarningDialogFragment_MembersInjector implements MembersInjector<WatchPerformanceWarningDialogFragment> {
  private Provider<KeyValueStorage> keyValueStorageProvider;

  @Override
  public void injectMembers(WatchPerformanceWarningDialogFragment instance) {
    // The provider is asked again on every call, so instances share storage only if the provider
    // is scoped.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  public static void injectKeyValueStorage(WatchPerformanceWarningDialogFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
