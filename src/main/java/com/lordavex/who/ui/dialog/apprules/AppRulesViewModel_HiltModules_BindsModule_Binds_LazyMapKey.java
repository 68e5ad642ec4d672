/*
 * Holds the view model's fully qualified class name as text, the key under which its lazy
 * class-keyed map entry is matched.
 */
package com.lordavex.who.ui.dialog.apprules;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AppRulesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelKey = "com.lordavex.who.ui.dialog.apprules.AppRulesViewModel";
}
