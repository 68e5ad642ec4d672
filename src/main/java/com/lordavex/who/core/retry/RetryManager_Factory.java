/*
 * Factory with no dependencies: get() and the static newInstance() each return a new RetryManager
 * on every call.
 */
package com.lordavex.who.core.retry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RetryManager_Factory implements Factory<RetryManager> {
  @Override
  public RetryManager get() {
    return newInstance();
  }

  public static RetryManager newInstance() {
    return new RetryManager();
  }

  private static final class InstanceHolder {
    static final RetryManager_Factory INSTANCE = new RetryManager_Factory();
  }
}
