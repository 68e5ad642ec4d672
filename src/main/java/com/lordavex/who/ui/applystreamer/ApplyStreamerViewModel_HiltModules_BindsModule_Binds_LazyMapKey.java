/*
 * Holds ApplyStreamerViewModel's fully qualified class name, the string key for its binding in the
 * lazy class-key map.
 */
package com.lordavex.who.ui.applystreamer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ApplyStreamerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel";
}
