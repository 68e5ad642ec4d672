package com.lordavex.who.activities.videocall;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules for PrivateCallViewModel, installed in the view model component.
 */
@OriginatingElement(topLevelClass = PrivateCallViewModel.class)
public final class PrivateCallViewModel_HiltModules {
  private PrivateCallViewModel_HiltModules() {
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
     * Always true; only the existence of this binding matters to Hilt.
     */
    public static boolean provide() {
      return true ;
    }
  }
}
