/*
 * Builds AdMobMediationManager instances for Dagger. The component hands this factory three
 * providers, and each call to get pulls one value from each and passes them to the constructor
 * through newInstance.
 */
package com.lordavex.who.utilities.advertisement;

import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope marks the binding as unscoped, so nothing here caches an instance. The qualifier
 * records that the Context parameter is Hilt's application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdMobMediationManager_Factory implements Factory<AdMobMediationManager> {
  private Provider<Context> contextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  public AdMobMediationManager_Factory(Provider<Context> contextProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.contextProvider = contextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  /**
   * This is the static entry point used in place of the constructor. It only stores the providers
   * and resolves nothing yet.
   */
  public static AdMobMediationManager_Factory create(Provider<Context> contextProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    return new AdMobMediationManager_Factory(contextProvider, appSessionManagerProvider, analyticsEventManagerProvider);
  }

  @Override
  public AdMobMediationManager get() {
    // Each call resolves all three providers again and returns a new manager. The provider order
    // must match the constructor's parameter order.
    return newInstance(contextProvider.get(), appSessionManagerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Lets callers that already hold the three dependencies build the manager without going through
   * providers.
   */
  public static AdMobMediationManager newInstance(Context context,
      AppSessionManager appSessionManager, AnalyticsEventManager analyticsEventManager) {
    return new AdMobMediationManager(context, appSessionManager, analyticsEventManager);
  }
}
