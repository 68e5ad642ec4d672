package com.lordavex.who.ui.logout;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * The string must stay equal to the view model's fully qualified class name, or the lookup fails.
 */
@IdentifierNameString
@DaggerGenerated
public final class LogoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name of the view model, used as its map key.
  public static String com_lordavex_who_ui_logout_LogoutViewModel = "com.lordavex.who.ui.logout.LogoutViewModel";
}
