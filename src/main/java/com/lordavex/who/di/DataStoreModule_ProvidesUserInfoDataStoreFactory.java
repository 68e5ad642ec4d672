/*
 * Supplies the DataStore of UserInfoProto. Each get() takes a context, a coroutine scope and a
 * UserInfoSerializer from their providers, hands them with the module to provideUserInfoDataStore,
 * and returns the result after passing it through Preconditions.d. The factory keeps no store, so
 * repeated calls reach the module again.
 */
package com.lordavex.who.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lordavex.who.data.local.storage.serializers.UserInfoSerializer;
import com.lordavex.who.proto.UserInfoProto;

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
public final class DataStoreModule_ProvidesUserInfoDataStoreFactory implements Factory<DataStore<UserInfoProto>> {
  /**
   * The module instance is passed explicitly because it is not reached through a static INSTANCE.
   */
  private DataStoreModule module;

  private Provider<Context> contextProvider;

  private Provider<CoroutineScope> scopeProvider;

  private Provider<UserInfoSerializer> serializerProvider;

  /**
   * Callable without a factory instance once all four arguments are resolved.
   */
  public static DataStore<UserInfoProto> provideUserInfoDataStore(DataStoreModule module,
      Context context, CoroutineScope scope, UserInfoSerializer serializer) {
    return Preconditions.d(module.provideUserInfoDataStore(context, scope, serializer));
  }

  @Override
  public DataStore<UserInfoProto> get() {
    // The context, scope and serializer are resolved in that order on each call.
    return provideUserInfoDataStore(module, contextProvider.get(), scopeProvider.get(), serializerProvider.get());
  }
}
