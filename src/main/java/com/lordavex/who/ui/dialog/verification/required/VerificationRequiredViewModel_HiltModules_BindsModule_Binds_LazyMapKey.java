/*
 * Keeps the view model's class name as a string key for its lazy map binding, so lookup can avoid
 * loading the class.
 */
package com.lordavex.who.ui.dialog.verification.required;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class VerificationRequiredViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String CLASS_NAME = "com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel";
}
