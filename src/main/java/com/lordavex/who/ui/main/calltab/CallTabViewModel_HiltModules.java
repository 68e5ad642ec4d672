package com.lordavex.who.ui.main.calltab;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CallTabViewModel.class
)
public final class CallTabViewModel_HiltModules {
  private CallTabViewModel_HiltModules() {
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
     * Always true, marking CallTabViewModel as available to Hilt's ViewModel factory.
     */
    public static boolean provideEnabled() {
      return true;
    }
  }
}
