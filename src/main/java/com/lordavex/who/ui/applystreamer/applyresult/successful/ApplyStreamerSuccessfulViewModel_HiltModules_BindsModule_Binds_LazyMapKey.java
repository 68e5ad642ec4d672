/*
 * Holds ApplyStreamerSuccessfulViewModel's full class name as a string map key.
 * @IdentifierNameString lets a shrinker rewrite the string if it renames the class.
 */
package com.lordavex.who.ui.applystreamer.applyresult.successful;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ApplyStreamerSuccessfulViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulViewModel";
}
