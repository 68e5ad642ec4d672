/*
 * Keeps ApplyStreamerSuccessfulViewModel's full class name as the string key for the KeyModule
 * entry. @IdentifierNameString lets a shrinker update the string on rename.
 */
package com.lordavex.who.ui.applystreamer.applyresult.successful;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ApplyStreamerSuccessfulViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulViewModel";
}
