package com.lordavex.who.ui.applystreamer.onboarding;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Activity-retained Hilt modules for BecomePopularViewModel.
 */
@OriginatingElement(
    topLevelClass = BecomePopularViewModel.class
)
public final class BecomePopularViewModel_HiltModules {
  private BecomePopularViewModel_HiltModules() {
  }

  /**
   * Empty. The binding comes through the class-name map key.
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
     * Always true, which keeps this view model registered with Hilt.
     */
    public static boolean enabled() {
      return true;
    }
  }
}
