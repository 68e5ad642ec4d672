/*
 * Supplies GoogleMobileAdsConsentManager to Dagger, built from the application Context alone.
 */
package com.lordavex.who.utilities.advertisement;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded here, but get itself has no cache and builds a new manager on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GoogleMobileAdsConsentManager_Factory implements Factory<GoogleMobileAdsConsentManager> {
  private final Provider<Context> contextProvider;

  public GoogleMobileAdsConsentManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GoogleMobileAdsConsentManager_Factory create(Provider<Context> contextProvider) {
    return new GoogleMobileAdsConsentManager_Factory(contextProvider);
  }

  @Override
  public GoogleMobileAdsConsentManager get() {
    // The Context is fetched from the provider at call time rather than when the factory is
    // constructed.
    return newInstance(contextProvider.get());
  }

  public static GoogleMobileAdsConsentManager newInstance(Context context) {
    return new GoogleMobileAdsConsentManager(context);
  }
}
