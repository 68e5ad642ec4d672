/*
 * Second string key holding the ViewModel's fully qualified class name, this one for KeyModule's
 * provide binding; it must match the class's actual name.
 */
package com.lordavex.who.ui.welcomemessage;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class WelcomeMessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelKey = "com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel";
}
