/*
 * Holds the view model's fully qualified class name as the string key for Hilt's lazily keyed map
 * of assisted factories.
 */
package com.lordavex.who.fragments.dailyaward;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DailyAwardClaimViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.fragments.dailyaward.DailyAwardClaimViewModel";
}
