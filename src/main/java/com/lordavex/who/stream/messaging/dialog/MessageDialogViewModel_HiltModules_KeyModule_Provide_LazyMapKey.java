/*
 * Holds the fully qualified MessageDialogViewModel name as a static string, marked as a class
 * identifier.
 */
package com.lordavex.who.stream.messaging.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MessageDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.lordavex.who.stream.messaging.dialog.MessageDialogViewModel";
}
