/*
 * Holds the view model's fully qualified class name as text, the key under which its key-set entry
 * is matched lazily.
 */
package com.lordavex.who.ui.blockedusers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BlockedUsersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelKey = "com.lordavex.who.ui.blockedusers.BlockedUsersViewModel";
}
