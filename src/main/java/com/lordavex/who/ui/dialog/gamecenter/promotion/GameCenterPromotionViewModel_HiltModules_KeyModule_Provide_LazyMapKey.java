package com.lordavex.who.ui.dialog.gamecenter.promotion;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GameCenterPromotionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's full class name, like the binds key.
   */
  public static String className = "com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionViewModel";
}
