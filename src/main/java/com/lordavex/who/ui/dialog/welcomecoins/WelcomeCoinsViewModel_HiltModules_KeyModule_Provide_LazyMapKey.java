/*
 * String form of the welcome-coins view model's class name, used as its lazy key-set map key.
 */
package com.lordavex.who.ui.dialog.welcomecoins;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WelcomeCoinsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String CLASS_NAME = "com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel";
}
