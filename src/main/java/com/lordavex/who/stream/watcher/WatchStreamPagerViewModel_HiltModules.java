/*
 * Declares the Hilt modules for WatchStreamPagerViewModel: an empty binds module in the ViewModel
 * component, and a key module in the singleton component that returns the view model's qualified
 * class name.
 */
package com.lordavex.who.stream.watcher;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WatchStreamPagerViewModel.class
)
public final class WatchStreamPagerViewModel_HiltModules {
  private WatchStreamPagerViewModel_HiltModules() {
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
      // Must stay equal to the view model's fully qualified class name, since the key factory
      // returns it.
      return "com.lordavex.who.stream.watcher.WatchStreamPagerViewModel";
    }
  }
}
