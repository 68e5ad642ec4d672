package com.lordavex.who.ui.applystreamer.applyresult.successful;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holder for the Hilt modules tied to ApplyStreamerSuccessfulViewModel, installed at
 * activity-retained scope so the binding outlives configuration changes.
 */
@OriginatingElement(
    topLevelClass = ApplyStreamerSuccessfulViewModel.class
)
public final class ApplyStreamerSuccessfulViewModel_HiltModules {
  private ApplyStreamerSuccessfulViewModel_HiltModules() {
  }

  /**
   * No bindings are declared here. The binding into the view model map comes from the companion
   * map-key class.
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
     * Always true, which keeps this view model registered as injectable with Hilt.
     */
    public static boolean enabled() {
      return true;
    }
  }
}
