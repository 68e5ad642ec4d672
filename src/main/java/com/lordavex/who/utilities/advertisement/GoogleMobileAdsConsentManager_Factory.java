package com.lordavex.who.utilities.advertisement;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GoogleMobileAdsConsentManager_Factory implements Factory<GoogleMobileAdsConsentManager> {
  private Provider<Context> contextProvider;

  @Override
  public GoogleMobileAdsConsentManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Takes an already resolved Context instead of a provider.
   */
  public static GoogleMobileAdsConsentManager newInstance(Context context) {
    return new GoogleMobileAdsConsentManager(context);
  }
}
