/*
 * Holds the same fully qualified class name, here as the key of the view model's entry in Hilt's
 * key-set map.
 */
package com.lordavex.who.ui.story.gallery.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class StoryGalleryPhotoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoViewModel";
}
