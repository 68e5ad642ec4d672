/*
 * Dagger factory for KeyValueStorage, which takes a coroutine scope, four DataStore instances, a
 * JSON serializer and one dependency delivered lazily. create and the constructor only store the
 * seven providers. get resolves six of them at once and wraps the seventh in DoubleCheck.lazy.
 * newInstance then passes everything positionally to the storage constructor.
 */
package com.lordavex.who.data.local.storage;

import androidx.datastore.core.DataStore;

import com.lordavex.who.domain.converter.JsonSerializer;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * The scope and qualifier metadata are recorded for Dagger, but this class caches nothing itself,
 * so each get call builds a new KeyValueStorage.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class KeyValueStorage_Factory implements Factory<KeyValueStorage> {
  private Provider<CoroutineScope> scopeProvider;

  // The four DataStore providers are raw-typed and cannot be told apart by type. Only their
  // position in the constructor, create, get and newInstance routes each store into the right
  // storage slot, so that order must stay the same in all four places.
  private Provider<DataStore> dataStore1Provider;

  private Provider<DataStore> dataStore2Provider;

  private Provider<DataStore> dataStore3Provider;

  private Provider<DataStore> dataStore4Provider;

  private Provider<JsonSerializer> serializerProvider;

  // A raw Provider whose value type is not declared here. Its value reaches the storage only
  // through a Lazy.
  private Provider lazyProvider;

  public KeyValueStorage_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<DataStore> dataStore1Provider, Provider<DataStore> dataStore2Provider,
      Provider<DataStore> dataStore3Provider, Provider<DataStore> dataStore4Provider,
      Provider<JsonSerializer> serializerProvider, Provider lazyProvider) {
    this.scopeProvider = scopeProvider;
    this.dataStore1Provider = dataStore1Provider;
    this.dataStore2Provider = dataStore2Provider;
    this.dataStore3Provider = dataStore3Provider;
    this.dataStore4Provider = dataStore4Provider;
    this.serializerProvider = serializerProvider;
    this.lazyProvider = lazyProvider;
  }

  @Override
  public KeyValueStorage get() {
    // DoubleCheck.lazy defers lazyProvider.get until the storage first reads the Lazy, and then
    // reuses that value. A new Lazy is made on every call, so the caching holds per storage
    // instance.
    return newInstance(scopeProvider.get(), dataStore1Provider.get(), dataStore2Provider.get(), dataStore3Provider.get(), dataStore4Provider.get(), serializerProvider.get(), DoubleCheck.lazy(lazyProvider));
  }

  // Static equivalent of the constructor, and it takes the providers in the same order.
  public static KeyValueStorage_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<DataStore> dataStore1Provider, Provider<DataStore> dataStore2Provider,
      Provider<DataStore> dataStore3Provider, Provider<DataStore> dataStore4Provider,
      Provider<JsonSerializer> serializerProvider, Provider lazyProvider) {
    return new KeyValueStorage_Factory(scopeProvider, dataStore1Provider, dataStore2Provider, dataStore3Provider, dataStore4Provider, serializerProvider, lazyProvider);
  }

  // Static path for callers that already hold every dependency, including a ready Lazy.
  public static KeyValueStorage newInstance(CoroutineScope scope, DataStore dataStore1,
      DataStore dataStore2, DataStore dataStore3,
      DataStore dataStore4, JsonSerializer serializer,
      Lazy lazy) {
    return new KeyValueStorage(scope, dataStore1, dataStore2, dataStore3, dataStore4, serializer, lazy);
  }
}
