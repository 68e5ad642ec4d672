/*
 * Holds the fully qualified name of MatchLimitationViewModel as a string, used as the lazy class
 * key of the BindsModule map binding.
 */
package com.lordavex.who.ui.dialog.matchlimitation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class MatchLimitationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String com_lordavex_who_ui_dialog_matchlimitation_MatchLimitationViewModel =
      "com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationViewModel";
}
