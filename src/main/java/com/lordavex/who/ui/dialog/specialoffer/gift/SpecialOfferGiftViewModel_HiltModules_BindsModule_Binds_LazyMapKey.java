/*
 * Holds SpecialOfferGiftViewModel's fully qualified name as the string key for its view-model map
 * binding.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SpecialOfferGiftViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftViewModel";
}
