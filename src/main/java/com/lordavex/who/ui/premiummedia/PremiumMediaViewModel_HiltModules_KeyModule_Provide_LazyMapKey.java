/*
 * Holds PremiumMediaViewModel's fully qualified name as a string key. @IdentifierNameString lets a
 * shrinker rewrite it on rename.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PremiumMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.ui.premiummedia.PremiumMediaViewModel";
}
