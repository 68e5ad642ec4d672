/*
 * Holds PreferencesViewModel's fully qualified class name as a string: the lazy class key of its
 * view model binding.
 */
package com.lordavex.who.ui.preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String viewModelClassName = "com.lordavex.who.ui.preferences.PreferencesViewModel";
}
