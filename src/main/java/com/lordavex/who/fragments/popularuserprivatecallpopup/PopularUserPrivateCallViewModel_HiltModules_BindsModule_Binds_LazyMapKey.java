/*
 * Holds PopularUserPrivateCallViewModel's fully qualified class name as a string, serving as the
 * key for that view model's binding; it must match the class name exactly.
 */
package com.lordavex.who.fragments.popularuserprivatecallpopup;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class PopularUserPrivateCallViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallViewModel";
}
