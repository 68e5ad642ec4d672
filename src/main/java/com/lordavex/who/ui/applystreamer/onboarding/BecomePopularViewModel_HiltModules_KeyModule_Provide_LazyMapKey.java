/*
 * Keeps BecomePopularViewModel's full class name as the KeyModule entry's string key, which
 * @IdentifierNameString lets a shrinker update.
 */
package com.lordavex.who.ui.applystreamer.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class BecomePopularViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.applystreamer.onboarding.BecomePopularViewModel";
}
