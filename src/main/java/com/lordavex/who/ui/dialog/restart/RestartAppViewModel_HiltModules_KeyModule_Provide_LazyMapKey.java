/*
 * Stores RestartAppViewModel's fully qualified name as the string form of the key-set entry's
 * class key.
 */
package com.lordavex.who.ui.dialog.restart;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class RestartAppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.ui.dialog.restart.RestartAppViewModel";
}
