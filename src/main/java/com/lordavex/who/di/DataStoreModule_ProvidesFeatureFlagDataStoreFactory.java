/*
 * Supplies the DataStore of FeatureFlagsProto. Each get() pulls a context, a coroutine scope and a
 * FeatureFlagsSerializer from their providers, passes them with the module to
 * provideFeatureFlagsDataStore, and returns the result after passing it through Preconditions.d.
 * Nothing here keeps the store, so each call reaches the module again.
 */
package com.lordavex.who.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lordavex.who.data.local.storage.serializers.FeatureFlagsSerializer;
import com.lordavex.who.proto.FeatureFlagsProto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataStoreModule_ProvidesFeatureFlagDataStoreFactory implements Factory<DataStore<FeatureFlagsProto>> {
  /**
   * The module is used as an instance rather than through a static INSTANCE, so it is passed
   * explicitly to the static method.
   */
  private DataStoreModule module;

  private Provider<Context> contextProvider;

  private Provider<CoroutineScope> scopeProvider;

  private Provider<FeatureFlagsSerializer> serializerProvider;

  /**
   * Can be called without a factory instance once all four arguments are resolved.
   */
  public static DataStore<FeatureFlagsProto> provideFeatureFlagDataStore(DataStoreModule module,
      Context context, CoroutineScope scope, FeatureFlagsSerializer serializer) {
    return Preconditions.d(module.provideFeatureFlagsDataStore(context, scope, serializer));
  }

  @Override
  public DataStore<FeatureFlagsProto> get() {
    // The arguments are fetched in the order context, scope, serializer, on every call.
    return provideFeatureFlagDataStore(module, contextProvider.get(), scopeProvider.get(), serializerProvider.get());
  }
}
