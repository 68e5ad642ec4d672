package com.lordavex.who.ui.login.phone;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * The string must stay equal to the view model's fully qualified class name, or the map lookup
 * fails.
 */
@IdentifierNameString
@DaggerGenerated
public final class PhoneLoginConnectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name of the view model, used as its map key.
  public static String com_lordavex_who_ui_login_phone_PhoneLoginConnectViewModel = "com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel";
}
