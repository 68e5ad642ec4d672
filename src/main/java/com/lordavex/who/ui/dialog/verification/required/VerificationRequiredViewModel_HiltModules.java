package com.lordavex.who.ui.dialog.verification.required;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the two modules that register this view model with Hilt's view model map.
 */
@OriginatingElement(
    topLevelClass = VerificationRequiredViewModel.class
)

public final class VerificationRequiredViewModel_HiltModules {
  private VerificationRequiredViewModel_HiltModules() {
  }

  /**
   * Empty binds module installed per view model component; its presence keys the view model into
   * the map.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  /**
   * Installed in the activity retained component so the key survives configuration changes.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks the class as present in the key set; it carries no other meaning.
     */
    public static boolean provide() {
      return true;
    }
  }
}
