/*
 * Holds IdVerificationResultViewModel's full class name as a string map key. @IdentifierNameString
 * lets a shrinker rewrite it if the class is renamed.
 */
package com.lordavex.who.ui.applystreamer.idverification.result;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class IdVerificationResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultViewModel";
}
