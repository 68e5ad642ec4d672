/*
 * Holds AccountSettingsViewModel's fully qualified name as a string class key, marked so code
 * shrinkers keep it matching a renamed class.
 */
package com.lordavex.who.ui.accountsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AccountSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.accountsettings.AccountSettingsViewModel";
}
