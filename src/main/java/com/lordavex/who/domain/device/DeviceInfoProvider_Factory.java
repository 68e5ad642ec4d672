/*
 * Builds DeviceInfoProvider from the application context, an application-wide coroutine scope,
 * key-value storage, a performance measurement helper and one more dependency that is handed over
 * lazily. The constructor only stores the providers. get resolves the first four right away and
 * wraps the fifth with DoubleCheck.lazy.
 */
package com.lordavex.who.domain.device;

import android.content.Context;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.device.performance.DevicePerformanceMeasurement;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.lordavex.who.di.ApplicationScope", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class DeviceInfoProvider_Factory implements Factory<DeviceInfoProvider> {
  private Provider<Context> contextProvider;

  private Provider<CoroutineScope> coroutineScopeProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<DevicePerformanceMeasurement> devicePerformanceMeasurementProvider;

  // Raw provider for the deferred dependency. It has no declared element type, so it is passed on
  // as an untyped Lazy.
  private Provider lazyDependencyProvider;

  public DeviceInfoProvider_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<DevicePerformanceMeasurement> devicePerformanceMeasurementProvider,
      Provider lazyDependencyProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.devicePerformanceMeasurementProvider = devicePerformanceMeasurementProvider;
    this.lazyDependencyProvider = lazyDependencyProvider;
  }

  @Override
  public DeviceInfoProvider get() {
    // Only the fifth dependency is deferred. Its provider is not called here; the wrapper calls it
    // once, on the first get, and returns the kept result on later calls.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get(), keyValueStorageProvider.get(), devicePerformanceMeasurementProvider.get(), DoubleCheck.lazy(lazyDependencyProvider));
  }

  // Accepts a Lazy that already exists, so callers can pass in any wrapper. DeviceInfoProvider
  // decides when, if ever, to call it.
  public static DeviceInfoProvider newInstance(Context context, CoroutineScope coroutineScope,
      KeyValueStorage keyValueStorage, DevicePerformanceMeasurement devicePerformanceMeasurement,
      Lazy lazyDependency) {
    return new DeviceInfoProvider(context, coroutineScope, keyValueStorage, devicePerformanceMeasurement, lazyDependency);
  }
}
