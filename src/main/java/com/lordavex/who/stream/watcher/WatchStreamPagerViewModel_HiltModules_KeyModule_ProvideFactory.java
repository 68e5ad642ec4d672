/*
 * Supplies WatchStreamPagerViewModel's key string to Dagger. get() calls the static provideKey(),
 * which fetches KeyModule.getViewModelName() and rejects a null result with a non-null check at
 * provision time.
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
public final class WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(WatchStreamPagerViewModel_HiltModules.KeyModule.getViewModelName());
  }

  /**
   * The shared stateless instance is built when this holder class is first touched, per normal
   * Java class initialization.
   */
  private static final class InstanceHolder {
    private static final WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchStreamPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
