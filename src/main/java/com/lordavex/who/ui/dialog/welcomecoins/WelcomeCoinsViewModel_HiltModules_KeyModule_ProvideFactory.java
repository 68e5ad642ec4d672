/*
 * Factory for the Boolean key-set entry of the welcome-coins view model. get boxes the module's
 * provide result, which is always true, and the holder keeps a single shared factory instance.
 */
package com.lordavex.who.ui.dialog.welcomecoins;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class WelcomeCoinsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WelcomeCoinsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WelcomeCoinsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WelcomeCoinsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
