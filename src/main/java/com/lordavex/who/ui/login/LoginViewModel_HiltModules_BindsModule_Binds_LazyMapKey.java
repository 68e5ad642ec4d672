/*
 * String key that names LoginViewModel for the BindsModule map entry; @IdentifierNameString lets a
 * code shrinker rewrite it if the class is renamed.
 */
package com.lordavex.who.ui.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String loginViewModelClassName = "com.lordavex.who.ui.login.LoginViewModel";
}
