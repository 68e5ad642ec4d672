/*
 * Keeps the view model's fully qualified class name as the string key for its lazily bound
 * view-model map entry.
 */
package com.lordavex.who.ui.story.display.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class StoryDisplayUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelName = "com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel";
}
