/*
 * Keeps the gift ViewModel's fully qualified class name as a string key, annotated so that
 * code-shrinking tools can rewrite it along with the class.
 */
package com.lordavex.who.ui.welcomemessage.gift;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class WelcomeMessageGiftViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelKey = "com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftViewModel";
}
