/*
 * Supplies the Boolean that KeyModule contributes to Hilt's view model key set, marking
 * MatchLimitationViewModel as available.
 */
package com.lordavex.who.ui.dialog.matchlimitation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MatchLimitationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide(); since that value is always true, every call returns
    // Boolean.TRUE.
    return provide();
  }

  public static boolean provide() {
    // Delegates to KeyModule.provide(), which has no inputs and returns true.
    return MatchLimitationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MatchLimitationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchLimitationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
