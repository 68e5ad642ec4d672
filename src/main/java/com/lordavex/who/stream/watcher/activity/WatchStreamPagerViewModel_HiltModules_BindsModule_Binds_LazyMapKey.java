/*
 * Fully qualified name of WatchStreamPagerViewModel, used as the string form of the lazy class key
 * for its view model map binding.
 */
package com.lordavex.who.stream.watcher.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WatchStreamPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.stream.watcher.activity.WatchStreamPagerViewModel";
}
