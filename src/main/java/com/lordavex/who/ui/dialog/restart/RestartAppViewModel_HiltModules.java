package com.lordavex.who.ui.dialog.restart;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = RestartAppViewModel.class
)
public final class RestartAppViewModel_HiltModules {
  private RestartAppViewModel_HiltModules() {
  }

  /**
   * Installed per view model component; it declares no bindings of its own here.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  /**
   * Installed in the activity-retained component so the key set of Hilt view models is known
   * before any view model is created.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks the key as present; its value carries no other meaning.
     */
    public static boolean provide() {
      return true;
    }
  }
}
