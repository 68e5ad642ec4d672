/*
 * Holds the fully qualified class name used as the lazy map key for the BuyCoinViewModel binding.
 */
package com.lordavex.who.ui.dialog.buycoin;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class BuyCoinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String bindsKey = "com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel";
}
