package com.lordavex.who.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import com.lordavex.who.data.local.storage.serializers.UserInfoSerializer;
import com.lordavex.who.proto.UserInfoProto;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.lordavex.who.di.ApplicationScope", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DataStoreModule_ProvideUserInfoDataStoreFactory implements Factory<DataStore<UserInfoProto>> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<UserInfoSerializer> userInfoSerializerProvider;

  private DataStoreModule_ProvideUserInfoDataStoreFactory(DataStoreModule module, Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider, Provider<UserInfoSerializer> userInfoSerializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.userInfoSerializerProvider = userInfoSerializerProvider;
  }

  @Override
  public DataStore<UserInfoProto> get() {
    return provideUserInfoDataStore(module, contextProvider.get(), scopeProvider.get(), userInfoSerializerProvider.get());
  }

  public static DataStoreModule_ProvideUserInfoDataStoreFactory create(DataStoreModule module, Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider, Provider<UserInfoSerializer> userInfoSerializerProvider) {
    return new DataStoreModule_ProvideUserInfoDataStoreFactory(module, contextProvider, scopeProvider, userInfoSerializerProvider);
  }

  public static DataStore<UserInfoProto> provideUserInfoDataStore(DataStoreModule instance, Context context, CoroutineScope scope, UserInfoSerializer userInfoSerializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoDataStore(context, scope, userInfoSerializer));
  }
}
