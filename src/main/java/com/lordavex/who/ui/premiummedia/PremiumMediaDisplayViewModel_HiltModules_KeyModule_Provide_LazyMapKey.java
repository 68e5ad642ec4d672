/*
 * Holds PremiumMediaDisplayViewModel's fully qualified name as a string key. @IdentifierNameString
 * allows a shrinker to update it on rename.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PremiumMediaDisplayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.ui.premiummedia.PremiumMediaDisplayViewModel";
}
