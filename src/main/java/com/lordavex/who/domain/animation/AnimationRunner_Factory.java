/*
 * Builds AnimationRunner objects for Dagger. get creates a runner with its no-argument
 * constructor, then sets its device-info and analytics fields through
 * AnimationRunner_MembersInjector, taking each value from the matching provider on every call.
 */
package com.lordavex.who.domain.animation;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.device.DeviceInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnimationRunner_Factory implements Factory<AnimationRunner> {
  private Provider<DeviceInfoProvider> deviceInfoProvider;

  private Provider<AnalyticsEventManager> analyticsEventManager;

  public AnimationRunner_Factory(Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<AnalyticsEventManager> analyticsEventManager) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.analyticsEventManager = analyticsEventManager;
  }

  @Override
  public AnimationRunner get() {
    AnimationRunner instance = newInstance();
    // These fields are set after construction, so the runner's constructor cannot use them. Each
    // get asks both providers again, so this class never shares one runner between calls.
    AnimationRunner_MembersInjector.injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    AnimationRunner_MembersInjector.injectEventManager(instance, analyticsEventManager.get());
    return instance;
  }

  public static AnimationRunner_Factory create(Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<AnalyticsEventManager> analyticsEventManager) {
    return new AnimationRunner_Factory(deviceInfoProvider, analyticsEventManager);
  }

  /**
   * The runner returned here still has both injected fields unset. Callers that use it outside get
   * must inject those fields themselves.
   */
  public static AnimationRunner newInstance() {
    return new AnimationRunner();
  }
}
