/*
 * Holds the two modules that register WelcomeMessageViewModel with Hilt: BindsModule, installed in
 * the ViewModel component, and KeyModule, installed in the activity-retained component. Private
 * constructors stop the holder and both modules from being instantiated.
 */
package com.lordavex.who.ui.welcomemessage;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = WelcomeMessageViewModel.class
)
public final class WelcomeMessageViewModel_HiltModules {
  private WelcomeMessageViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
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
     * Always returns true; the value marks the ViewModel as present and carries no other data.
     */
    public static boolean provide() {
      return true;
    }
  }
}
