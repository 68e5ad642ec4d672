/*
 * Supplies the DataStore of SubscriptionProto. Each get() pulls a context, a coroutine scope and a
 * SubscriptionSerializer from their providers, passes them with the module to
 * provideSubscriptionDataStore, and returns the result after passing it through Preconditions.d.
 * No store is cached here, so repeated calls reach the module each time.
 */
package com.lordavex.who.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lordavex.who.data.local.storage.serializers.SubscriptionSerializer;
import com.lordavex.who.proto.SubscriptionProto;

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
public final class DataStoreModule_ProvidesSubscriptionDataStoreFactory implements Factory<DataStore<SubscriptionProto>> {
  /**
   * This module is an instance, not a static INSTANCE, so the static method takes it as a
   * parameter.
   */
  private DataStoreModule module;

  private Provider<Context> contextProvider;

  private Provider<CoroutineScope> scopeProvider;

  private Provider<SubscriptionSerializer> serializerProvider;

  /**
   * Usable without a factory object once the module and the three dependencies are resolved.
   */
  public static DataStore<SubscriptionProto> provideSubscriptionDataStore(DataStoreModule module,
      Context context, CoroutineScope scope, SubscriptionSerializer serializer) {
    return Preconditions.d(module.provideSubscriptionDataStore(context, scope, serializer));
  }

  @Override
  public DataStore<SubscriptionProto> get() {
    // Every call resolves the context, scope and serializer again, in that order.
    return provideSubscriptionDataStore(module, contextProvider.get(), scopeProvider.get(), serializerProvider.get());
  }
}
