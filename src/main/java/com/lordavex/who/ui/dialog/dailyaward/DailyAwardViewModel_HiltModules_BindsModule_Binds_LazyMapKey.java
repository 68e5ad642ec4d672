/*
 * Holds the fully qualified class name used as the lazy map key for the DailyAwardViewModel
 * binding.
 */
package com.lordavex.who.ui.dialog.dailyaward;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class DailyAwardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String bindsKey = "com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel";
}
