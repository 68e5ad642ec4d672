/*
 * Holds WatchStreamViewModel's fully qualified name as a string class key, marked so code
 * shrinkers keep it matching a renamed class.
 */
package com.lordavex.who.stream.watcher.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WatchStreamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.stream.watcher.fragment.WatchStreamViewModel";
}
