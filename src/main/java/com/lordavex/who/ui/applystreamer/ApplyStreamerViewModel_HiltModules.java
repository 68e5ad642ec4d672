package com.lordavex.who.ui.applystreamer;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ApplyStreamerViewModel.class
)
public final class ApplyStreamerViewModel_HiltModules {
  private ApplyStreamerViewModel_HiltModules() {
  }

  @Module
  @InstallIn(SingletonComponent.class)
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
     * Always returns true; what counts is that a binding exists under this view model's key.
     */
    public static boolean provide() {
      return true;
    }
  }
}
