/*
 * Creates PinnedMessageManager objects from a coroutine scope provider and a key-value storage
 * provider. The scope metadata marks the manager as Singleton. The qualifier metadata records that
 * the scope argument is the CoroutineScope bound under ApplicationScope. get resolves both
 * providers and passes them to newInstance, which calls the constructor.
 */
package com.lordavex.who.ui.main.inbox;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PinnedMessageManager_Factory implements Factory<PinnedMessageManager> {
  // Assigned by the constructor from the providers passed to create.
  private Provider<CoroutineScope> scopeProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  public PinnedMessageManager_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.scopeProvider = scopeProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public PinnedMessageManager get() {
    // The scope is resolved before the storage. Each get builds a new manager, so single-instance
    // reuse has to come from the component's caching of this factory.
    return newInstance(scopeProvider.get(), keyValueStorageProvider.get());
  }

  public static PinnedMessageManager_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new PinnedMessageManager_Factory(scopeProvider, keyValueStorageProvider);
  }

  public static PinnedMessageManager newInstance(CoroutineScope scope,
      KeyValueStorage keyValueStorage) {
    return new PinnedMessageManager(scope, keyValueStorage);
  }
}
