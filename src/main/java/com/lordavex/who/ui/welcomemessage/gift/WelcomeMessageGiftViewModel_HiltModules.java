/*
 * Holds the modules that register WelcomeMessageGiftViewModel with Hilt: BindsModule in the
 * ViewModel component and KeyModule in the activity-retained component. None of these classes can
 * be instantiated.
 */
package com.lordavex.who.ui.welcomemessage.gift;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = WelcomeMessageGiftViewModel.class
)
public final class WelcomeMessageGiftViewModel_HiltModules {
  private WelcomeMessageGiftViewModel_HiltModules() {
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
     * Always returns true; the binding's presence is what matters, not the value.
     */
    public static boolean provide() {
      return true;
    }
  }
}
