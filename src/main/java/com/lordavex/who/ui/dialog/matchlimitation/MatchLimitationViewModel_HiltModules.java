package com.lordavex.who.ui.dialog.matchlimitation;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MatchLimitationViewModel.class
)
public final class MatchLimitationViewModel_HiltModules {
  private MatchLimitationViewModel_HiltModules() {
  }

  /**
   * Installed in the singleton component but declares no bindings.
   */
  @Module
  @InstallIn(SingletonComponent.class)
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
     * Always returns true; only the presence of the key counts.
     */
    public static boolean provide() {
      return true;
    }
  }
}
