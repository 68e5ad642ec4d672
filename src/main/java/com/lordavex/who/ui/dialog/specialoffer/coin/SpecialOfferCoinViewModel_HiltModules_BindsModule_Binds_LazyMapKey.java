/*
 * Holds SpecialOfferCoinViewModel's fully qualified name as the string key for its view-model map
 * binding.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SpecialOfferCoinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel";
}
