/*
 * CallTabViewModel's qualified name as a string, serving as the lazy class key of the bound view
 * model.
 */
package com.lordavex.who.ui.main.calltab;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CallTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.main.calltab.CallTabViewModel";
}
