/*
 * Holds RestartAppViewModel's fully qualified name as a string map key that a shrinker may rewrite
 * on renaming.
 */
package com.lordavex.who.ui.dialog.restart;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class RestartAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.dialog.restart.RestartAppViewModel";
}
