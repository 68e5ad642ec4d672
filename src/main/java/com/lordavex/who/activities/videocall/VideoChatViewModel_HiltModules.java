package com.lordavex.who.activities.videocall;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules for VideoChatViewModel, installed in the view model component.
 */
@OriginatingElement(topLevelClass = VideoChatViewModel.class)
public final class VideoChatViewModel_HiltModules {
  private VideoChatViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; only the binding's presence is used.
     */
    public static boolean provide() {
      return true ;
    }
  }
}
