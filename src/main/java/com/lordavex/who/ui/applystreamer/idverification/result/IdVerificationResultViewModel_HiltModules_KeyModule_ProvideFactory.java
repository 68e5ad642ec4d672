/*
 * Supplies the Boolean value of IdVerificationResultViewModel's KeyModule map entry. get()
 * delegates to the static provide(), which returns KeyModule.provide(), and that method in turn
 * returns the literal true.
 */
package com.lordavex.who.ui.applystreamer.idverification.result;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IdVerificationResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always true, forwarded from KeyModule.provide().
   */
  public static boolean provide() {
    return IdVerificationResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IdVerificationResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IdVerificationResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
