/*
 * Factory for the discover host view model's Boolean key-set entry. get boxes whatever the
 * module's provide returns, the static provide delegates without caching, and the holder keeps a
 * single shared factory instance.
 */
package com.lordavex.who.ui.discover;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DiscoverHostViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DiscoverHostViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DiscoverHostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverHostViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
