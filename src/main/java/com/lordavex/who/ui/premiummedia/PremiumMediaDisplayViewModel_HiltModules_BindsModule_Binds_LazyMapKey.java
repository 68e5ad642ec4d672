/*
 * Keeps PremiumMediaDisplayViewModel's fully qualified name as a string key. @IdentifierNameString
 * lets a shrinker rewrite it on rename.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PremiumMediaDisplayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.premiummedia.PremiumMediaDisplayViewModel";
}
