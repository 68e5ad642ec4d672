/*
 * Stores ProfileSelectionViewModel's full class name for the key-set binding, marked so that code
 * shrinking rewrites it when the class is renamed.
 */
package com.lordavex.who.ui.profileselection;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ProfileSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.profileselection.ProfileSelectionViewModel";
}
