package com.lordavex.who.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import com.lordavex.who.data.local.storage.serializers.SubscriptionSerializer;
import com.lordavex.who.proto.SubscriptionProto;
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
public final class DataStoreModule_ProvideSubscriptionDataStoreFactory implements Factory<DataStore<SubscriptionProto>> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<SubscriptionSerializer> subscriptionSerializerProvider;

  private DataStoreModule_ProvideSubscriptionDataStoreFactory(DataStoreModule module, Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider, Provider<SubscriptionSerializer> subscriptionSerializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.subscriptionSerializerProvider = subscriptionSerializerProvider;
  }

  @Override
  public DataStore<SubscriptionProto> get() {
    return provideSubscriptionDataStore(module, contextProvider.get(), scopeProvider.get(), subscriptionSerializerProvider.get());
  }

  public static DataStoreModule_ProvideSubscriptionDataStoreFactory create(DataStoreModule module, Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider, Provider<SubscriptionSerializer> subscriptionSerializerProvider) {
    return new DataStoreModule_ProvideSubscriptionDataStoreFactory(module, contextProvider, scopeProvider, subscriptionSerializerProvider);
  }

  public static DataStore<SubscriptionProto> provideSubscriptionDataStore(DataStoreModule instance, Context context, CoroutineScope scope, SubscriptionSerializer subscriptionSerializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionDataStore(context, scope, subscriptionSerializer));
  }
}
