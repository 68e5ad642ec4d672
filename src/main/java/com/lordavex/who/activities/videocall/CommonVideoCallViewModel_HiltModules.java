package com.lordavex.who.activities.videocall;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules tied to CommonVideoCallViewModel and installed in the view model component.
 */
@OriginatingElement(topLevelClass = CommonVideoCallViewModel.class)
public final class CommonVideoCallViewModel_HiltModules {
  private CommonVideoCallViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the value itself carries nothing, only the binding's presence marks the
     * class as a Hilt view model.
     */
    public static boolean provide() {
      return true ;
    }
  }
}
