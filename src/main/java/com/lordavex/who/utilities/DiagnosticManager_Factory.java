/*
 * Dagger factory for DiagnosticManager. get asks the stored provider for an AnalyticsEventManager
 * on each call and hands it to newInstance, which calls the constructor. The Singleton scope is
 * recorded as metadata only, and this class keeps no instance of its own.
 */
package com.lordavex.who.utilities;

import com.lordavex.who.analytics.AnalyticsEventManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiagnosticManager_Factory implements Factory<DiagnosticManager> {
  // Given to the constructor, and its get runs once per factory get.
  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  public DiagnosticManager_Factory(
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  public static DiagnosticManager_Factory create(
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    return new DiagnosticManager_Factory(analyticsEventManagerProvider);
  }

  @Override
  public DiagnosticManager get() {
    return newInstance(analyticsEventManagerProvider.get());
  }

  // Usable without a provider when an AnalyticsEventManager is already available.
  public static DiagnosticManager newInstance(AnalyticsEventManager analyticsEventManager) {
    return new DiagnosticManager(analyticsEventManager);
  }
}
