/*
 * Supplies the Boolean stored under GameCenterPromotionViewModel in Hilt's view model key set.
 * get() boxes provide(), which forwards to KeyModule.provide() and therefore always gives true.
 */
package com.lordavex.who.ui.dialog.gamecenter.promotion;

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
public final class GameCenterPromotionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return GameCenterPromotionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Kept in a nested holder class, so the instance is created on first access to InstanceHolder,
     * under the JVM's class initialization lock.
     */
    static final GameCenterPromotionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameCenterPromotionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
