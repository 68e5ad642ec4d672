/*
 * Qualified class name of StoryDisplayViewModel as a string, used as the key of the KeyModule
 * key-set entry.
 */
package com.lordavex.who.ui.story.display;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated()
@IdentifierNameString()
public final class StoryDisplayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String viewModelClassName = "com.lordavex.who.ui.story.display.StoryDisplayViewModel";
}
