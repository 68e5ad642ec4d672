/*
 * Holds the fully qualified name of GenderInterestViewModel as the string form of its
 * @LazyClassKey map key.
 */
package com.lordavex.who.ui.dialog.genderinterest;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GenderInterestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel";
}
