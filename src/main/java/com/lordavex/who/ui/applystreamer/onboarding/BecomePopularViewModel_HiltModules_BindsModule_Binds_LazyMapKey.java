/*
 * Holds BecomePopularViewModel's full class name as a string map key, which a shrinker may rewrite
 * because of @IdentifierNameString.
 */
package com.lordavex.who.ui.applystreamer.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class BecomePopularViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.applystreamer.onboarding.BecomePopularViewModel";
}
