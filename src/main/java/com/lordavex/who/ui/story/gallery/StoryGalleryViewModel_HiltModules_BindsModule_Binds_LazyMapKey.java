/*
 * Keeps the view model's fully qualified class name as the string key for its lazily bound map
 * entry.
 */
package com.lordavex.who.ui.story.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class StoryGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelName = "com.lordavex.who.ui.story.gallery.StoryGalleryViewModel";
}
