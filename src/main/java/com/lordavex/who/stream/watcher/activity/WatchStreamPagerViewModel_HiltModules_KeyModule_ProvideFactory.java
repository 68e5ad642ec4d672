/*
 * Factory for the key-set entry of WatchStreamPagerViewModel; get boxes the true value returned by
 * WatchStreamPagerViewModel_HiltModules.KeyModule.provide.
 */
package com.lordavex.who.stream.watcher.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WatchStreamPagerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE lazily and thread-safely on the first access to this
   * class.
   */
  private static final class InstanceHolder {
    static final WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
