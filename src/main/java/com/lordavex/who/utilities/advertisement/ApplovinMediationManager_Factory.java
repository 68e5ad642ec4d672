/*
 * Builds ApplovinMediationManager instances for Dagger from a Context, an AppSessionManager and an
 * AnalyticsEventManager provider, resolving them only when get is called.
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
 * The binding is unscoped, so the factory keeps no instance. The Context it receives carries
 * Hilt's application-context qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplovinMediationManager_Factory implements Factory<ApplovinMediationManager> {
  private Provider<Context> contextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  /**
   * The providers are only stored here; no dependency is created until get runs.
   */
  public ApplovinMediationManager_Factory(Provider<Context> contextProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.contextProvider = contextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public ApplovinMediationManager get() {
    // Resolves the providers in constructor order and returns a fresh manager on every call.
    return newInstance(contextProvider.get(), appSessionManagerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Direct constructor path for callers that already hold the dependencies.
   */
  public static ApplovinMediationManager newInstance(Context context,
      AppSessionManager appSessionManager, AnalyticsEventManager analyticsEventManager) {
    return new ApplovinMediationManager(context, appSessionManager, analyticsEventManager);
  }
}
