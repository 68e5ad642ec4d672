/*
 * Holds WatchStreamViewModel's fully qualified name as the string key for its key-set entry,
 * marked so shrinkers keep it in sync.
 */
package com.lordavex.who.stream.watcher.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WatchStreamViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.stream.watcher.fragment.WatchStreamViewModel";
}
