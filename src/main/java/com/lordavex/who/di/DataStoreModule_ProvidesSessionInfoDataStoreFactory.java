/*
 * Supplies the DataStore of SessionInfoProto. Each get() takes a context, a coroutine scope and a
 * SessionInfoSerializer from their providers, hands them with the module to
 * provideSessionInfoDataStore, and returns the result after passing it through Preconditions.d.
 * The store is not held by this class, so each call reaches the module again.
 */
package com.lordavex.who.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lordavex.who.data.local.storage.serializers.SessionInfoSerializer;
import com.lordavex.who.proto.SessionInfoProto;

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
public final class DataStoreModule_ProvidesSessionInfoDataStoreFactory implements Factory<DataStore<SessionInfoProto>> {
  /**
   * Module instance whose method builds the store; it is passed in as the first argument of the
   * static method.
   */
  private DataStoreModule module;

  private Provider<Context> contextProvider;

  private Provider<CoroutineScope> scopeProvider;

  private Provider<SessionInfoSerializer> serializerProvider;

  /**
   * Can be called without a factory instance when the module and dependencies are already at hand.
   */
  public static DataStore<SessionInfoProto> provideSessionInfoDataStore(DataStoreModule module,
      Context context, CoroutineScope scope, SessionInfoSerializer serializer) {
    return Preconditions.d(module.provideSessionInfoDataStore(context, scope, serializer));
  }

  @Override
  public DataStore<SessionInfoProto> get() {
    // The context, scope and serializer are fetched in that order, freshly for each call.
    return provideSessionInfoDataStore(module, contextProvider.get(), scopeProvider.get(), serializerProvider.get());
  }
}
