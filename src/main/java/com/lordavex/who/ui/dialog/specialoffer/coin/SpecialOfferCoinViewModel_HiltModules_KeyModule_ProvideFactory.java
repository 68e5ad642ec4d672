/*
 * Supplies the constant true that registers SpecialOfferCoinViewModel in Hilt's view-model key
 * set. get() boxes provide(), which forwards to the key module and always returns true.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin;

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
public final class SpecialOfferCoinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SpecialOfferCoinViewModel_HiltModules.KeyModule.provide();
  }

  // One shared factory, created by the JVM only when this holder class is first accessed.
  private static final class InstanceHolder {
    static final SpecialOfferCoinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialOfferCoinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
