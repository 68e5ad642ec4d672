/*
 * Supplies StreamSessionManager through its no-argument constructor. The Singleton scope metadata
 * marks the binding as app-wide. get() itself still constructs a new object on each call.
 */
package com.lordavex.who.stream;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StreamSessionManager_Factory implements Factory<StreamSessionManager> {
  @Override
  public StreamSessionManager get() {
    return newInstance();
  }

  public static StreamSessionManager newInstance() {
    return new StreamSessionManager();
  }

  private static final class InstanceHolder {
    /**
     * A single shared factory instance. The JVM loads the holder class, and so sets this field,
     * only on first access.
     */
    static final StreamSessionManager_Factory INSTANCE = new StreamSessionManager_Factory();
  }
}
