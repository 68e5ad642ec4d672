/*
 * Supplies the constant true that lists AgeVerificationViewModel in the Hilt view model key set;
 * get() boxes what the static provide() returns from KeyModule.
 */
package com.lordavex.who.ui.dialog.verification.age;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AgeVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return AgeVerificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds this single stateless instance only when the holder class is first used.
   */
  private static final class InstanceHolder {
    static final AgeVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgeVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
