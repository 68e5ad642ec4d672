package com.lordavex.who.ui.dialog.verification.phoneverificationaward;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PhoneVerificationAwardViewModel.class
)
public final class PhoneVerificationAwardViewModel_HiltModules {
  private PhoneVerificationAwardViewModel_HiltModules() {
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
     * Always true; the map entry's presence marks the view model as Hilt-provided.
     */
    public static boolean provide() {
      return true;
    }
  }
}
