/*
 * Builds ClientParametersProvider for Dagger from four providers. get resolves the context,
 * storage and analytics manager at call time, but wraps lazyProvider in DoubleCheck.lazy. That
 * dependency is therefore created only when the Lazy is first used, and the Lazy reuses it after
 * that.
 */
package com.lordavex.who.function;

import android.content.Context;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AnalyticsManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata records a singleton scope, yet get builds a new instance on every call, so a single
 * instance depends on how the component wraps this factory.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ClientParametersProvider_Factory implements Factory<ClientParametersProvider> {
  private Provider<Context> contextProvider;

  /**
   * A raw Provider, so the Lazy handed to the constructor carries no element type.
   */
  private Provider lazyProvider;

  private Provider<KeyValueStorage> storageProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private ClientParametersProvider_Factory(Provider<Context> contextProvider,
      Provider lazyProvider, Provider<KeyValueStorage> storageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.lazyProvider = lazyProvider;
    this.storageProvider = storageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static ClientParametersProvider_Factory create(Provider<Context> contextProvider,
      Provider lazyProvider, Provider<KeyValueStorage> storageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClientParametersProvider_Factory(contextProvider, lazyProvider, storageProvider, analyticsManagerProvider);
  }

  @Override
  public ClientParametersProvider get() {
    // Each Lazy made here caches the first value it obtains and returns that value on later calls.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(lazyProvider), storageProvider.get(), analyticsManagerProvider.get());
  }

  public static ClientParametersProvider newInstance(Context context,
      Lazy lazy, KeyValueStorage storage,
      AnalyticsManager analyticsManager) {
    return new ClientParametersProvider(context, lazy, storage, analyticsManager);
  }
}
