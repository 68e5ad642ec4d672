/*
 * Declares the Hilt modules for LivestreamGiftOverlayViewModel. An empty binds module sits in the
 * ViewModel component, and a key module in the singleton component exposes the view model's fully
 * qualified class name through a static method.
 */
package com.lordavex.who.stream.fragments.gift;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LivestreamGiftOverlayViewModel.class
)
public final class LivestreamGiftOverlayViewModel_HiltModules {
  private LivestreamGiftOverlayViewModel_HiltModules() {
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

    public static String getViewModelName() {
      // The string must stay equal to the view model's qualified class name, because it is what
      // the key factory hands out.
      return "com.lordavex.who.stream.fragments.gift.LivestreamGiftOverlayViewModel";
    }
  }
}
