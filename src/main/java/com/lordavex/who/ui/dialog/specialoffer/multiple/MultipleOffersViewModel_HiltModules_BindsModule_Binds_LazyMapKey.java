/*
 * Holds the fully qualified MultipleOffersViewModel class name as the string key for its lazily
 * class-keyed view model binding.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MultipleOffersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key = "com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel";
}
