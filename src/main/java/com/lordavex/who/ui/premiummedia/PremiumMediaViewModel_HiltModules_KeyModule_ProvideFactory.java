/*
 * Provides the Boolean that registers PremiumMediaViewModel as a Hilt view-model key. get() boxes
 * the static KeyModule.provide() result.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumMediaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return PremiumMediaViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the shared factory instance is created on first load of this nested class, with
   * no explicit locking.
   */
  private static final class InstanceHolder {
    static final PremiumMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumMediaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
