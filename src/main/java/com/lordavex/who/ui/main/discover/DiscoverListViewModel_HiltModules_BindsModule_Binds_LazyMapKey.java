/*
 * DiscoverListViewModel's qualified name as a string, so the lazy class key can be built without
 * loading the class.
 */
package com.lordavex.who.ui.main.discover;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DiscoverListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.main.discover.DiscoverListViewModel";
}
