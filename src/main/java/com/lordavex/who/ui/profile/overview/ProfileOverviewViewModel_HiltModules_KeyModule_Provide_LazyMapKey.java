/*
 * Holds ProfileOverviewViewModel's fully qualified name for the key-set entry, so it must stay
 * equal to the class's real name.
 */
package com.lordavex.who.ui.profile.overview;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ProfileOverviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel";
}
