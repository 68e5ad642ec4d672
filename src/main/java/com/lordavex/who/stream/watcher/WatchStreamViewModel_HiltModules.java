/*
 * Declares the Hilt modules for WatchStreamViewModel: an empty binds module in the ViewModel
 * component, and a singleton-component key module returning the view model's qualified class name.
 */
package com.lordavex.who.stream.watcher;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WatchStreamViewModel.class
)
public final class WatchStreamViewModel_HiltModules {
  private WatchStreamViewModel_HiltModules() {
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
      // Must match WatchStreamViewModel's fully qualified class name, since the key factory passes
      // it on unchanged.
      return "com.lordavex.who.stream.watcher.WatchStreamViewModel";
    }
  }
}
