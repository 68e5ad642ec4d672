/*
 * Holds the fully qualified name of LiveStreamNoCoinViewModel as a string, used as the lazy class
 * key of the BindsModule map binding.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class LiveStreamNoCoinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String com_lordavex_who_ui_dialog_livestreamnocoin_LiveStreamNoCoinViewModel =
      "com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel";
}
