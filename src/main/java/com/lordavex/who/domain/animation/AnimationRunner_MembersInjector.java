/*
 * Fills the two injectable fields of an AnimationRunner that already exists. injectMembers takes
 * one value from each stored provider and hands it to the static setters, which write straight
 * into the runner's fields. AnimationRunner_Factory calls the same static setters after it
 * constructs a runner.
 */
package com.lordavex.who.domain.animation;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.device.DeviceInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AnimationRunner_MembersInjector implements MembersInjector<AnimationRunner> {
  private Provider<DeviceInfoProvider> deviceInfoProvider;

  private Provider<AnalyticsEventManager> analyticsEventManager;

  public AnimationRunner_MembersInjector(Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<AnalyticsEventManager> analyticsEventManager) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.analyticsEventManager = analyticsEventManager;
  }

  @Override
  public void injectMembers(AnimationRunner instance) {
    // Device info is set first, then the analytics manager. Both providers are asked on every
    // call, so injecting the same runner twice replaces both fields.
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectEventManager(instance, analyticsEventManager.get());
  }

  public static void injectDeviceInfoProvider(AnimationRunner instance,
      DeviceInfoProvider deviceInfoProvider) {
    // Plain field write with no check, so a null argument leaves the runner's field null.
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectEventManager(AnimationRunner instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
