/*
 * Keeps the ViewModel's fully qualified class name as a string key, annotated so that
 * code-shrinking tools can rewrite it if the class is renamed.
 */
package com.lordavex.who.ui.welcomemessage;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class WelcomeMessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelKey = "com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel";
}
