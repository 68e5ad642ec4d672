/*
 * Stores SpecialOfferCoinViewModel's fully qualified name as the string class key for its key-set
 * entry.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SpecialOfferCoinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel";
}
