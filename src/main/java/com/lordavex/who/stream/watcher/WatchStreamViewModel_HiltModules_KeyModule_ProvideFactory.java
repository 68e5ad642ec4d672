/*
 * Supplies WatchStreamViewModel's key string to Dagger. get() delegates to the static
 * provideKey(), which reads KeyModule.getViewModelName() and applies a non-null check so a null
 * name fails when provided.
 */
package com.lordavex.who.stream.watcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(WatchStreamViewModel_HiltModules.KeyModule.getViewModelName());
  }

  /**
   * The lone stateless instance is created on first access to this holder class, by ordinary Java
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
