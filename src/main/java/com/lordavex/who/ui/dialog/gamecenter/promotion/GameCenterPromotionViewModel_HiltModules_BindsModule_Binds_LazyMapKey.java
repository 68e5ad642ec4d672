/*
 * Holds the fully qualified name of GameCenterPromotionViewModel as the string form of its
 * @LazyClassKey map key.
 */
package com.lordavex.who.ui.dialog.gamecenter.promotion;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GameCenterPromotionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionViewModel";
}
