/*
 * Supplies the constant true that registers SpecialOfferGiftViewModel in Hilt's view-model key
 * set. get() boxes provide(), which forwards to the key module and always returns true.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift;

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
    "KotlinInternalInJava",
    "cast"
})
public final class SpecialOfferGiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SpecialOfferGiftViewModel_HiltModules.KeyModule.provide();
  }

  // One shared factory, created by the JVM only when this holder class is first accessed.
  private static final class InstanceHolder {
    static final SpecialOfferGiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialOfferGiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
