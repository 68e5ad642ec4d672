/*
 * Supplies the constant true that lists MultipleOffersViewModel in the Hilt view model key set;
 * get() boxes what the static provide() returns from KeyModule.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultipleOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MultipleOffersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds this single stateless instance only when the holder class is first used.
   */
  private static final class InstanceHolder {
    static final MultipleOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultipleOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
