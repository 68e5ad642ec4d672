package com.lordavex.who.ui.story.gallery.photo;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = StoryGalleryPhotoViewModel.class
)
public final class StoryGalleryPhotoViewModel_HiltModules {
  private StoryGalleryPhotoViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This always returns true, so the view model key is enabled in the singleton component
     * whenever this module is installed.
     */
    public static boolean provideEnabled() {
      return true;
    }
  }
}
