/*
 * Class-name string that serves as the KeyModule entry's lazy key for EmailLoginConnectViewModel;
 * @IdentifierNameString keeps it in step with renames.
 */
package com.lordavex.who.ui.login.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class EmailLoginConnectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String emailViewModelClassName = "com.lordavex.who.ui.login.email.EmailLoginConnectViewModel";
}
