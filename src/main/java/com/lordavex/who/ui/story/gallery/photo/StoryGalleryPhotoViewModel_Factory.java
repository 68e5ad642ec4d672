/*
 * Dagger factory for StoryGalleryPhotoViewModel that builds it with its no-argument constructor,
 * so every get call returns a new view model and none is cached.
 */
package com.lordavex.who.ui.story.gallery.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoryGalleryPhotoViewModel_Factory implements Factory<StoryGalleryPhotoViewModel> {
  @Override
  public StoryGalleryPhotoViewModel get() {
    return newInstance();
  }

  /**
   * Static route to the same constructor; get delegates here so both paths build the view model
   * identically.
   */
  public static StoryGalleryPhotoViewModel newInstance() {
    return new StoryGalleryPhotoViewModel();
  }

  private static final class InstanceHolder {
    static final StoryGalleryPhotoViewModel_Factory INSTANCE = new StoryGalleryPhotoViewModel_Factory();
  }
}
