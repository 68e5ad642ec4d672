package com.lordavex.who.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import com.lordavex.who.data.local.storage.serializers.SessionInfoSerializer;
import com.lordavex.who.proto.SessionInfoProto;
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
public final class DataStoreModule_ProvideSessionInfoDataStoreFactory implements Factory<DataStore<SessionInfoProto>> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<SessionInfoSerializer> sessionInfoSerializerProvider;

  private DataStoreModule_ProvideSessionInfoDataStoreFactory(DataStoreModule module, Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider, Provider<SessionInfoSerializer> sessionInfoSerializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.sessionInfoSerializerProvider = sessionInfoSerializerProvider;
  }

  @Override
  public DataStore<SessionInfoProto> get() {
    return provideSessionInfoDataStore(module, contextProvider.get(), scopeProvider.get(), sessionInfoSerializerProvider.get());
  }

  public static DataStoreModule_ProvideSessionInfoDataStoreFactory create(DataStoreModule module, Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider, Provider<SessionInfoSerializer> sessionInfoSerializerProvider) {
    return new DataStoreModule_ProvideSessionInfoDataStoreFactory(module, contextProvider, scopeProvider, sessionInfoSerializerProvider);
  }

  public static DataStore<SessionInfoProto> provideSessionInfoDataStore(DataStoreModule instance, Context context, CoroutineScope scope, SessionInfoSerializer sessionInfoSerializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInfoDataStore(context, scope, sessionInfoSerializer));
  }
}
