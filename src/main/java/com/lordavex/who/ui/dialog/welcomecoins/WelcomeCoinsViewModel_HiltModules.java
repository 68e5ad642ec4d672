package com.lordavex.who.ui.dialog.welcomecoins;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Registers this view model with Hilt's view model map through the two modules below.
 */
@OriginatingElement(
    topLevelClass = WelcomeCoinsViewModel.class
)

public final class WelcomeCoinsViewModel_HiltModules {
  private WelcomeCoinsViewModel_HiltModules() {
  }

  /**
   * Empty binds module; its presence keys the view model in the view model component.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  /**
   * Installed in the activity retained component so the key outlives configuration changes.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true only to mark presence in the key set.
     */
    public static boolean provide() {
      return true;
    }
  }
}
