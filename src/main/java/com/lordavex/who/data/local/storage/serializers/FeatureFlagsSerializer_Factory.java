/*
 * Dagger factory for FeatureFlagsSerializer, which has no dependencies. get and newInstance both
 * just call the no-argument constructor.
 */
package com.lordavex.who.data.local.storage.serializers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureFlagsSerializer_Factory implements Factory<FeatureFlagsSerializer> {
  @Override
  public FeatureFlagsSerializer get() {
    return newInstance();
  }

  public static FeatureFlagsSerializer newInstance() {
    return new FeatureFlagsSerializer();
  }

  // In the holder idiom, INSTANCE is created when the holder class is first initialised, and the
  // JVM makes that initialisation thread-safe.
  private static final class InstanceHolder {
    static final FeatureFlagsSerializer_Factory INSTANCE = new FeatureFlagsSerializer_Factory();
  }
}
