/*
 * Dagger factory for the view model's key-set entry; get boxes whatever KeyModule.provide returns,
 * which is the constant true.
 */
package com.lordavex.who.ui.story.gallery.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoryGalleryPhotoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  /**
   * Calls the static module method directly, so no module or factory instance is needed to read
   * the flag.
   */
  public static boolean provideEnabled() {
    return StoryGalleryPhotoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StoryGalleryPhotoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoryGalleryPhotoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
