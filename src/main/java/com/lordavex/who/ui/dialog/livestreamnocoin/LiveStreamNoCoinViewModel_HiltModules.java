package com.lordavex.who.ui.dialog.livestreamnocoin;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LiveStreamNoCoinViewModel.class
)
public final class LiveStreamNoCoinViewModel_HiltModules {
  private LiveStreamNoCoinViewModel_HiltModules() {
  }

  /**
   * Empty bindings module installed in the singleton component; it holds no bindings of its own.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  /**
   * Key module in the activity-retained component; its boolean marks this class as a Hilt view
   * model.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Always true; the value only signals presence, so the key matters, not the boolean.
      return true;
    }
  }
}
