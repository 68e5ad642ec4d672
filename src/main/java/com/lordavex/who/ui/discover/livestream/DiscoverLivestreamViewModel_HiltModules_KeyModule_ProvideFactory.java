/*
 * Supplies the Boolean binding of the view model's KeyModule. get boxes the result of the static
 * provide, which delegates to DiscoverLivestreamViewModel_HiltModules.KeyModule.provide, where the
 * value is decided.
 */
package com.lordavex.who.ui.discover.livestream;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverLivestreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DiscoverLivestreamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DiscoverLivestreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverLivestreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
