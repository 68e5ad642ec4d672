/*
 * Dagger factory for the Boolean key-set entry that marks the verification-required view model as
 * present. get boxes the primitive returned by the module's provide, which always returns true,
 * and the static provide only delegates.
 */
package com.lordavex.who.ui.dialog.verification.required;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class VerificationRequiredViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return VerificationRequiredViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final VerificationRequiredViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerificationRequiredViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
