/*
 * Supplies the true flag that lists DiscoverListViewModel in Hilt's view-model key set. get()
 * boxes provideEnabled(), which returns KeyModule.provide().
 */
package com.lordavex.who.ui.main.discover;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return DiscoverListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single shared factory until INSTANCE is first read, and
   * JVM class initialization guarantees that happens once.
   */
  private static final class InstanceHolder {
    static final DiscoverListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
