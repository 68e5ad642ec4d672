/*
 * Creates AnalyticsEventManager objects from a FirebaseAnalytics, a FirebaseCrashlytics and a
 * third dependency that is handed over lazily. get() resolves the two Firebase providers at once
 * but wraps the third in a Lazy. That dependency is therefore only produced when the manager first
 * asks for it.
 */
package com.lordavex.who.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsEventManager_Factory implements Factory<AnalyticsEventManager> {
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Its value type is not stated here; it is only passed to DoubleCheck.lazy and never called
   * directly by this class.
   */
  private Provider lazyProvider;

  private Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  public AnalyticsEventManager_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider lazyProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.lazyProvider = lazyProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
  }

  @Override
  public AnalyticsEventManager get() {
    // DoubleCheck.lazy returns a Lazy that calls lazyProvider at most once, on its first get(),
    // and returns the cached value afterwards; a new Lazy is created on each call here.
    return newInstance(firebaseAnalyticsProvider.get(), DoubleCheck.lazy(lazyProvider), firebaseCrashlyticsProvider.get());
  }

  public static AnalyticsEventManager newInstance(FirebaseAnalytics firebaseAnalytics,
      Lazy lazy, FirebaseCrashlytics firebaseCrashlytics) {
    return new AnalyticsEventManager(firebaseAnalytics, lazy, firebaseCrashlytics);
  }
}
