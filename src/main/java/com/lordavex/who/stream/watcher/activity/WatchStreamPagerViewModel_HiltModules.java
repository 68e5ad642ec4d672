package com.lordavex.who.stream.watcher.activity;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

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
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. The value carries no data beyond the binding itself.
     */
    public static boolean provide() {
      return true;
    }
  }
}
