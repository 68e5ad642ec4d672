package com.lordavex.who.ui.main.favorites;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holder for the Hilt modules that register this view model.
 */
@OriginatingElement(
    topLevelClass = FavoriteUsersViewModel.class
)
public final class FavoriteUsersViewModel_HiltModules {
  private FavoriteUsersViewModel_HiltModules() {
  }

  /**
   * Left empty; it carries no bindings of its own.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only its presence marks this view model as known to Hilt.
     */
    public static boolean provide() {
      return true;
    }
  }
}
