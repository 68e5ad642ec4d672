/*
 * Provides the Boolean that registers PremiumMediaDisplayViewModel as a Hilt view-model key. get()
 * boxes the value of the KeyModule's static provide().
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumMediaDisplayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return PremiumMediaDisplayViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily created shared instance. It is built when InstanceHolder is first loaded, and class
   * loading makes that happen only once.
   */
  private static final class InstanceHolder {
    static final PremiumMediaDisplayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumMediaDisplayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
