/*
 * Holds the fully qualified AgeVerificationViewModel class name as the string key for its lazily
 * class-keyed view model binding.
 */
package com.lordavex.who.ui.dialog.verification.age;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AgeVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key = "com.lordavex.who.ui.dialog.verification.age.AgeVerificationViewModel";
}
