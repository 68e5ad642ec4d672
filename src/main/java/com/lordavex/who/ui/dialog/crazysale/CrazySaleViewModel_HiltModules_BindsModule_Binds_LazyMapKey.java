/*
 * Holds the fully qualified class name used as the lazy map key for the CrazySaleViewModel
 * binding.
 */
package com.lordavex.who.ui.dialog.crazysale;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class CrazySaleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String bindsKey = "com.lordavex.who.ui.dialog.crazysale.CrazySaleViewModel";
}
