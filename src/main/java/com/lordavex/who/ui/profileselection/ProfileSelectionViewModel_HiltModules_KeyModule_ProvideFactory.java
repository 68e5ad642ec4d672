/*
 * Supplies the boolean that enters ProfileSelectionViewModel into the key set of view models Hilt
 * can create. get boxes the result of provide, which delegates to KeyModule.provide, and that
 * always returns true.
 */
package com.lordavex.who.ui.profileselection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ProfileSelectionViewModel_HiltModules.KeyModule.provide();
  }

  // The holder idiom creates the single shared instance only when the holder class is first
  // loaded, with no explicit locking.
  private static final class InstanceHolder {
    static final ProfileSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
