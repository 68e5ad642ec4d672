package com.lordavex.who.ui.applystreamer.idverification.result;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Activity-retained Hilt modules for IdVerificationResultViewModel, so the binding survives
 * configuration changes.
 */
@OriginatingElement(
    topLevelClass = IdVerificationResultViewModel.class
)
public final class IdVerificationResultViewModel_HiltModules {
  private IdVerificationResultViewModel_HiltModules() {
  }

  /**
   * Left empty. The map binding is keyed by the class-name string below.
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
     * Always true, which keeps this view model available to Hilt.
     */
    public static boolean enabled() {
      return true;
    }
  }
}
