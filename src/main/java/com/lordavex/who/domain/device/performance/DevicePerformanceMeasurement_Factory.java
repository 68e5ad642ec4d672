/*
 * Supplies DevicePerformanceMeasurement objects through Dagger's Factory interface. get delegates
 * to newInstance, which calls the no-argument constructor. ScopeMetadata names no scope, so each
 * get returns a new object.
 */
package com.lordavex.who.domain.device.performance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevicePerformanceMeasurement_Factory implements Factory<DevicePerformanceMeasurement> {
  @Override
  public DevicePerformanceMeasurement get() {
    return newInstance();
  }

  public static DevicePerformanceMeasurement newInstance() {
    return new DevicePerformanceMeasurement();
  }

  /**
   * A lazy holder for one shared factory, created when the holder class is first loaded.
   */
  private static final class InstanceHolder {
    static final DevicePerformanceMeasurement_Factory INSTANCE = new DevicePerformanceMeasurement_Factory();
  }
}
