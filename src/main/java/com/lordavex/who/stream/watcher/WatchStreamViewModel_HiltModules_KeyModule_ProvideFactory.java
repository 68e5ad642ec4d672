/*
 * Supplies WatchStreamViewModel's key-set entry to Dagger. get() delegates to the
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
public final class WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WatchStreamViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The lone stateless instance is created on first access to this holder class, by ordinary Java
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
