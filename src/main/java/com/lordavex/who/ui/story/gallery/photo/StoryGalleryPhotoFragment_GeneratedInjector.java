/*
 * Declares the Hilt entry point in the fragment component whose one method fills a
 * StoryGalleryPhotoFragment's injected fields from that component.
 */
package com.lordavex.who.ui.story.gallery.photo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StoryGalleryPhotoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StoryGalleryPhotoFragment_GeneratedInjector {
  void injectStoryGalleryPhotoFragment(StoryGalleryPhotoFragment fragment);
}
