/*
 * Holds HybridGameViewModel's fully qualified class name as the string key for the key module's
 * map entry.
 */
package com.lordavex.who.activities.gamecenter.game;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class HybridGameViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String className = "com.lordavex.who.activities.gamecenter.game.HybridGameViewModel";
}
