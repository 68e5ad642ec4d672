/*
 * Holds ProfileOverviewViewModel's fully qualified name as a string key for the lazily keyed view
 * model binding, so the key does not require loading the class.
 */
package com.lordavex.who.ui.profile.overview;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ProfileOverviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel";
}
