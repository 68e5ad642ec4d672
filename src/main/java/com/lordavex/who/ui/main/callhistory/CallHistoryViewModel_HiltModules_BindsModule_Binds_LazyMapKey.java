/*
 * Names CallHistoryViewModel as a string for its lazy class-key map entry, so building the key
 * does not need the class loaded.
 */
package com.lordavex.who.ui.main.callhistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CallHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className =
      "com.lordavex.who.ui.main.callhistory.CallHistoryViewModel";
}
