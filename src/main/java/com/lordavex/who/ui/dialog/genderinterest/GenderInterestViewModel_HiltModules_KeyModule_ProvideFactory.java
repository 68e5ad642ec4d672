/*
 * Supplies the Boolean stored under GenderInterestViewModel in Hilt's view model key set. get()
 * boxes provide(), which forwards to KeyModule.provide() and so always gives true.
 */
package com.lordavex.who.ui.dialog.genderinterest;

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
public final class GenderInterestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return GenderInterestViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Kept in a nested holder class, so the instance is created on first access to InstanceHolder,
     * under the JVM's class initialization lock.
     */
    static final GenderInterestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenderInterestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
