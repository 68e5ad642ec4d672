/*
 * Keeps ProfileViewModel's fully qualified class name as a string, naming the lazy class key of
 * its provide method.
 */
package com.lordavex.who.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String optionalBoolean = "com.lordavex.who.ui.profile.ProfileViewModel";
}
