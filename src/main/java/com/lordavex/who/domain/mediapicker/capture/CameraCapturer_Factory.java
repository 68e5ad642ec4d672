/*
 * Builds CameraCapturer for Dagger from an AnalyticsEventManager. create stores the provider. get
 * takes one AnalyticsEventManager from it and passes it to newInstance, which calls the
 * constructor. ScopeMetadata names no scope, so every get yields a separate CameraCapturer.
 */
package com.lordavex.who.domain.mediapicker.capture;

import com.lordavex.who.analytics.AnalyticsEventManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraCapturer_Factory implements Factory<CameraCapturer> {
  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  public CameraCapturer_Factory(Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public CameraCapturer get() {
    return newInstance(analyticsEventManagerProvider.get());
  }

  public static CameraCapturer_Factory create(
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    return new CameraCapturer_Factory(analyticsEventManagerProvider);
  }

  /**
   * Builds a CameraCapturer from an AnalyticsEventManager the caller already holds, bypassing the
   * provider.
   */
  public static CameraCapturer newInstance(AnalyticsEventManager analyticsEventManager) {
    return new CameraCapturer(analyticsEventManager);
  }
}
