/*
 * Holds the fully qualified PhoneVerificationAwardViewModel class name as the string key for its
 * lazily class-keyed view model binding.
 */
package com.lordavex.who.ui.dialog.verification.phoneverificationaward;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PhoneVerificationAwardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key = "com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel";
}
