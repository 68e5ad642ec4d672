/*
 * Holds GameCenterViewModel's fully qualified class name as a string for the key module, and
 * @IdentifierNameString lets a shrinker keep it in step with a renamed class.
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
public final class GameCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.activities.gamecenter.GameCenterViewModel";
}
