/*
 * Keeps PremiumMediaViewModel's fully qualified name as a string key. @IdentifierNameString lets a
 * shrinker rewrite it if renamed.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PremiumMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.premiummedia.PremiumMediaViewModel";
}
