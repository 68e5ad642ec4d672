/*
 * Holds GameCenterViewModel's fully qualified class name as a string, and @IdentifierNameString
 * lets a shrinker rewrite it if that class is renamed.
 */
package com.lordavex.who.activities.gamecenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.activities.gamecenter.GameCenterViewModel";
}
