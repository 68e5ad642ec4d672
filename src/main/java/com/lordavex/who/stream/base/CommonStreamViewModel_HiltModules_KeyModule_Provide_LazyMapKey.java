/*
 * Holds CommonStreamViewModel's fully qualified class name as the string key used by its key
 * module entry.
 */
package com.lordavex.who.stream.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CommonStreamViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelKey = "com.lordavex.who.stream.base.CommonStreamViewModel";
}
