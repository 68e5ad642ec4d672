/*
 * String key with the gift ViewModel's fully qualified class name for KeyModule's provide binding;
 * it must match the class's real name.
 */
package com.lordavex.who.ui.welcomemessage.gift;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class WelcomeMessageGiftViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelKey = "com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftViewModel";
}
