package com.lordavex.who.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import com.lordavex.who.data.local.storage.serializers.FeatureFlagsSerializer;
import com.lordavex.who.proto.FeatureFlagsProto;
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
public final class DataStoreModule_ProvideFeatureFlagsDataStoreFactory implements Factory<DataStore<FeatureFlagsProto>> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<FeatureFlagsSerializer> featureFlagsSerializerProvider;

  private DataStoreModule_ProvideFeatureFlagsDataStoreFactory(DataStoreModule module, Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider, Provider<FeatureFlagsSerializer> featureFlagsSerializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.featureFlagsSerializerProvider = featureFlagsSerializerProvider;
  }

  @Override
  public DataStore<FeatureFlagsProto> get() {
    return provideFeatureFlagsDataStore(module, contextProvider.get(), scopeProvider.get(), featureFlagsSerializerProvider.get());
  }

  public static DataStoreModule_ProvideFeatureFlagsDataStoreFactory create(DataStoreModule module, Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider, Provider<FeatureFlagsSerializer> featureFlagsSerializerProvider) {
    return new DataStoreModule_ProvideFeatureFlagsDataStoreFactory(module, contextProvider, scopeProvider, featureFlagsSerializerProvider);
  }

  public static DataStore<FeatureFlagsProto> provideFeatureFlagsDataStore(DataStoreModule instance, Context context, CoroutineScope scope, FeatureFlagsSerializer featureFlagsSerializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlagsDataStore(context, scope, featureFlagsSerializer));
  }
}
