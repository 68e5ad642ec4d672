/*
 * Dagger members injector that fills MessageTutorialDialogFragment's keyValueStorage field from a
 * provider.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MessageTutorialDialogFragment_MembersInjector implements MembersInjector<MessageTutorialDialogFragment> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public MessageTutorialDialogFragment_MembersInjector(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public void injectMembers(MessageTutorialDialogFragment instance) {
    // The storage is taken from the provider eagerly at injection time, not wrapped in Lazy, so it
    // exists before any fragment lifecycle code runs.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  public static void injectKeyValueStorage(MessageTutorialDialogFragment instance,
      KeyValueStorage keyValueStorage) {
    // A direct field write, so keyValueStorage must stay non-private in this package.
    instance.keyValueStorage = keyValueStorage;
  }
}
