/*
 * Holds ApplyStreamerViewModel's fully qualified class name, the string key for its key-set entry.
 */
package com.lordavex.who.ui.applystreamer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ApplyStreamerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel";
}
