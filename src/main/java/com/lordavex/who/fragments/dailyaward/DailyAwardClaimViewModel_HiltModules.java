package com.lordavex.who.fragments.dailyaward;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt modules that register DailyAwardClaimViewModel as a Hilt view model.
 */
@OriginatingElement(
    topLevelClass = DailyAwardClaimViewModel.class
)
public final class DailyAwardClaimViewModel_HiltModules {
  private DailyAwardClaimViewModel_HiltModules() {
  }

  /**
   * Installed in the activity-retained component, so the binding lives as long as view models do.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; it only marks that a view model key is present.
     */
    public static boolean provide() {
      return true;
    }
  }
}
