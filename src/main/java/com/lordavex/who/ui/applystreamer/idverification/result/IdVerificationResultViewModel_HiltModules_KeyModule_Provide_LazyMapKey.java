/*
 * Keeps IdVerificationResultViewModel's full class name as the KeyModule entry's string key.
 * @IdentifierNameString lets a shrinker update it on rename.
 */
package com.lordavex.who.ui.applystreamer.idverification.result;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class IdVerificationResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultViewModel";
}
