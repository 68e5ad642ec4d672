/*
 * Dagger factory for a Boolean: get boxes the value of the static provide, which forwards to
 * PopularUserPrivateCallViewModel_HiltModules.KeyModule.provide, so each call asks the module
 * afresh.
 */
package com.lordavex.who.fragments.popularuserprivatecallpopup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PopularUserPrivateCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Callable without a factory instance when only the primitive value is needed.
   */
  public static boolean provide() {
    return PopularUserPrivateCallViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PopularUserPrivateCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PopularUserPrivateCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
