/*
 * Supplies the constant true that marks StoryGalleryViewModel as present in Hilt's view-model key
 * set. get() boxes the value from provide(), which delegates to the module. The holder class
 * creates one shared factory on first access.
 */
package com.lordavex.who.ui.story.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoryGalleryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return StoryGalleryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StoryGalleryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoryGalleryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
