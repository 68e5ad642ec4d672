/*
 * Keeps StoryViewModel's qualified class name as a string, the key for the KeyModule key-set
 * entry.
 */
package com.lordavex.who.ui.story;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated()
@IdentifierNameString()
public final class StoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String viewModelClassName = "com.lordavex.who.ui.story.StoryViewModel";
}
