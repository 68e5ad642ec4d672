package com.lordavex.who.di;

import android.content.Context;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.SimpleCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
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
public final class MainModule_ProvideSimpleCacheFactory implements Factory<SimpleCache> {
  private final Provider<Context> contextProvider;

  private final Provider<StandaloneDatabaseProvider> standaloneDatabaseProviderProvider;

  private MainModule_ProvideSimpleCacheFactory(Provider<Context> contextProvider, Provider<StandaloneDatabaseProvider> standaloneDatabaseProviderProvider) {
    this.contextProvider = contextProvider;
    this.standaloneDatabaseProviderProvider = standaloneDatabaseProviderProvider;
  }

  @Override
  public SimpleCache get() {
    return provideSimpleCache(contextProvider.get(), standaloneDatabaseProviderProvider.get());
  }

  public static MainModule_ProvideSimpleCacheFactory create(Provider<Context> contextProvider, Provider<StandaloneDatabaseProvider> standaloneDatabaseProviderProvider) {
    return new MainModule_ProvideSimpleCacheFactory(contextProvider, standaloneDatabaseProviderProvider);
  }

  public static SimpleCache provideSimpleCache(Context context, StandaloneDatabaseProvider standaloneDatabaseProvider) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideSimpleCache(context, standaloneDatabaseProvider));
  }
}
