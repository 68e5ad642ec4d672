/*
 * Supplies the Boolean bound by LinkedAccountsViewModel's key module: get boxes the value of
 * provideEnabled, which only forwards to LinkedAccountsViewModel_HiltModules.KeyModule.provide.
 */
package com.lordavex.who.ui.linkedaccounts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class LinkedAccountsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  // Static, so the value can be read without a factory instance.
  public static boolean provideEnabled() {
    return LinkedAccountsViewModel_HiltModules.KeyModule.provide();
  }

  // Holds one shared factory, created the first time this holder class is touched.
  private static final class InstanceHolder {
    static final LinkedAccountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkedAccountsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
