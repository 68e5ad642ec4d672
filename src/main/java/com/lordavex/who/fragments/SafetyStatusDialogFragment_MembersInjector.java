/*
 * Dagger adapter that fills SafetyStatusDialogFragment's keyValueStorage field. injectMembers
 * takes a KeyValueStorage from the provider on each call and passes it to the static
 * injectKeyValueStorage, which assigns the field directly. That direct assignment is why the field
 * must stay non-private and in the same package.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SafetyStatusDialogFragment_MembersInjector implements MembersInjector<SafetyStatusDialogFragment> {
  private Provider<KeyValueStorage> keyValueStorageProvider;

  public SafetyStatusDialogFragment_MembersInjector(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static MembersInjector<SafetyStatusDialogFragment> create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new SafetyStatusDialogFragment_MembersInjector(keyValueStorageProvider);
  }

  @Override
  public void injectMembers(SafetyStatusDialogFragment instance) {
    // Calls get once per injection; whether each fragment receives the same KeyValueStorage
    // depends on how that binding is scoped.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  public static void injectKeyValueStorage(SafetyStatusDialogFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
