/*
 * Supplies a media3 SimpleCache built from a Context and a StandaloneDatabaseProvider. get()
 * resolves the context first and the database provider second. It hands both to
 * provideVoiceMessageSimpleCache, which calls MainModule.provideSimpleCache and throws through
 * checkNotNullFromProvides if that returns null.
 */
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideVoiceMessageSimpleCacheFactory implements Factory<SimpleCache> {
  private Provider<Context> contextProvider;

  /**
   * The name repeats "Provider" because this is the injection provider of a
   * StandaloneDatabaseProvider, whose value is passed to the cache.
   */
  private Provider<StandaloneDatabaseProvider> databaseProviderProvider;

  /**
   * The constructor is private, so instances come only from create().
   */
  private MainModule_ProvideVoiceMessageSimpleCacheFactory(Provider<Context> contextProvider,
      Provider<StandaloneDatabaseProvider> databaseProviderProvider) {
    this.contextProvider = contextProvider;
    this.databaseProviderProvider = databaseProviderProvider;
  }

  public static MainModule_ProvideVoiceMessageSimpleCacheFactory create(
      Provider<Context> contextProvider,
      Provider<StandaloneDatabaseProvider> databaseProviderProvider) {
    return new MainModule_ProvideVoiceMessageSimpleCacheFactory(contextProvider, databaseProviderProvider);
  }

  @Override
  public SimpleCache get() {
    return provideVoiceMessageSimpleCache(contextProvider.get(), databaseProviderProvider.get());
  }

  /**
   * Callable without a factory when both inputs are already resolved. The module method it
   * delegates to is named provideSimpleCache, not after this factory.
   */
  public static SimpleCache provideVoiceMessageSimpleCache(Context context,
      StandaloneDatabaseProvider databaseProvider) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideSimpleCache(context, databaseProvider));
  }
}
