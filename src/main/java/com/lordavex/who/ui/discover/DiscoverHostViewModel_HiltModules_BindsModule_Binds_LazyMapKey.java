/*
 * String form of the discover host view model's class name, keying its lazy map binding.
 */
package com.lordavex.who.ui.discover;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DiscoverHostViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String CLASS_NAME = "com.lordavex.who.ui.discover.DiscoverHostViewModel";
}
