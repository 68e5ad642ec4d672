/*
 * Holds the class name string used as the lazy map key for CrazySaleViewModel's key-set entry.
 */
package com.lordavex.who.ui.dialog.crazysale;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class CrazySaleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String provideKey = "com.lordavex.who.ui.dialog.crazysale.CrazySaleViewModel";
}
