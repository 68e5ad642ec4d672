/*
 * Supplies WatchStreamPagerViewModel's key-set entry to Dagger. get() delegates to the
 * static provide(), which returns KeyModule.provide() boxed.
 */
package com.lordavex.who.stream.watcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WatchStreamPagerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared stateless instance is built when this holder class is first touched, per normal
   * Java class initialization.
   */
  private static final class InstanceHolder {
    private static final WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
