/*
 * Exposes the key module's provide method, which returns true, as a Boolean factory; that value is
 * the entry marking CommonProfileViewModel in Hilt's view model key set.
 */
package com.lordavex.who.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed here because the factory is typed on Boolean.
    return provide();
  }

  public static boolean provide() {
    return CommonProfileViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CommonProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
