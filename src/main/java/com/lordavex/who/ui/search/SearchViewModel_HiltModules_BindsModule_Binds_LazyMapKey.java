/*
 * Holds SearchViewModel's fully qualified class name as a string, which the lazy class-keyed
 * binding in BindsModule uses as its key.
 */
package com.lordavex.who.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.search.SearchViewModel";
}
