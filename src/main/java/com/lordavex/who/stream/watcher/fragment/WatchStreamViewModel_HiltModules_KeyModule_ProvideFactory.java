/*
 * Supplies the Boolean key-set entry for WatchStreamViewModel by delegating to
 * KeyModule.provide(), which always returns true. The class key under which the entry sits is what
 * Hilt reads; the value itself carries no information.
 */
package com.lordavex.who.stream.watcher.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WatchStreamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
