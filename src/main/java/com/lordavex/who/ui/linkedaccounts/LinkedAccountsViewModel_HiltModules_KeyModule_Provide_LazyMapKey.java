/*
 * Holds LinkedAccountsViewModel's fully qualified class name as the string key for the key
 * module's map entry.
 */
package com.lordavex.who.ui.linkedaccounts;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LinkedAccountsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.linkedaccounts.LinkedAccountsViewModel";
}
