package com.lordavex.who.stream.watcher.fragment;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Groups the two modules Hilt needs to register WatchStreamViewModel for injection.
 */
@OriginatingElement(
    topLevelClass = WatchStreamViewModel.class
)
public final class WatchStreamViewModel_HiltModules {
  private WatchStreamViewModel_HiltModules() {
  }

  /**
   * Empty here; its generated binding companion maps the view model class name to its factory in
   * the view-model component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  /**
   * Marks WatchStreamViewModel as a known Hilt view model in the singleton graph.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the binding matters.
     */
    public static boolean provide() {
      return true;
    }
  }
}
