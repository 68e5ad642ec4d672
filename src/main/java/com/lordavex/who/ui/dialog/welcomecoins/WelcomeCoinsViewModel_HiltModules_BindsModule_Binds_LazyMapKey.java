/*
 * String form of the welcome-coins view model's class name, used as the key of its lazy map
 * binding.
 */
package com.lordavex.who.ui.dialog.welcomecoins;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WelcomeCoinsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String CLASS_NAME = "com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel";
}
