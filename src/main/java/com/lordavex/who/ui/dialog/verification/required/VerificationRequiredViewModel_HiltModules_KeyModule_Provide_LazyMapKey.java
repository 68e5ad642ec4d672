/*
 * Keeps the view model's class name as a string for the key-set map entry, so it is matched by
 * name instead of by a loaded class.
 */
package com.lordavex.who.ui.dialog.verification.required;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class VerificationRequiredViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String CLASS_NAME = "com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel";
}
