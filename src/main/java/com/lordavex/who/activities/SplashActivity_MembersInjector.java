/*
 * Fills SplashActivity's @Inject fields from Dagger providers. The constructor only stores one
 * provider per field. injectMembers wraps five of them in DoubleCheck.lazy, so those objects are
 * created on the first get() and then reused. Repository, eventManager and discoverFunctionService
 * are fetched at once. The static inject methods assign each field directly, which works because
 * those fields are non-private and in the same package.
 */
package com.lordavex.who.activities;

import androidx.startup.AppInitializer;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.function.discover.DiscoverFunctionService;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<KeyValueStorage> binderProvider;

  private final Provider<AppInitializer> appInitializerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<API> repositoryProvider;

  private final Provider<AnalyticsEventManager> eventManagerProvider;

  private final Provider<DiscoverFunctionService> discoverFunctionServiceProvider;

  // Each provider is kept, not called; nothing is created until injectMembers runs.
  public SplashActivity_MembersInjector(Provider<KeyValueStorage> binderProvider,
      Provider<AppInitializer> appInitializerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider, Provider<API> repositoryProvider,
      Provider<AnalyticsEventManager> eventManagerProvider,
      Provider<DiscoverFunctionService> discoverFunctionServiceProvider) {
    this.binderProvider = binderProvider;
    this.appInitializerProvider = appInitializerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.discoverFunctionServiceProvider = discoverFunctionServiceProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // DoubleCheck.lazy yields a Lazy that calls the provider once and caches the result, so every
    // get() in SplashActivity sees the same instance.
    injectKeyValueStorage(instance, DoubleCheck.lazy(binderProvider));
    injectAppInitializer(instance, DoubleCheck.lazy(appInitializerProvider));
    injectCoinInfoManager(instance, DoubleCheck.lazy(coinInfoManagerProvider));
    injectAnalyticsManager(instance, DoubleCheck.lazy(analyticsManagerProvider));
    injectAppSessionManager(instance, DoubleCheck.lazy(appSessionManagerProvider));
    // These three are resolved immediately during injection, so they are built before onCreate's
    // body touches them, and a failing provider surfaces here rather than later.
    injectRepository(instance, repositoryProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectDiscoverFunctionService(instance, discoverFunctionServiceProvider.get());
  }

  // Writes the field with no null check; a null Lazy would only fail when SplashActivity first
  // calls get() on it.
  public static void injectKeyValueStorage(SplashActivity instance,
      Lazy<KeyValueStorage> keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppInitializer(SplashActivity instance,
      Lazy<AppInitializer> appInitializer) {
    instance.appInitializer = appInitializer;
  }

  public static void injectCoinInfoManager(SplashActivity instance,
      Lazy<CoinLimitInfoManager> coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectAnalyticsManager(SplashActivity instance,
      Lazy<AnalyticsManager> analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppSessionManager(SplashActivity instance,
      Lazy<AppSessionManager> appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectRepository(SplashActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectEventManager(SplashActivity instance, AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectDiscoverFunctionService(SplashActivity instance,
      DiscoverFunctionService discoverFunctionService) {
    instance.discoverFunctionService = discoverFunctionService;
  }
}
