/*
 * Holds the class name string used as the lazy map key for DailyAwardViewModel's key-set entry.
 */
package com.lordavex.who.ui.dialog.dailyaward;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class DailyAwardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String provideKey = "com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel";
}
