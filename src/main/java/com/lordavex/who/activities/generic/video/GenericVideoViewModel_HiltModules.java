package com.lordavex.who.activities.generic.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = GenericVideoViewModel.class
)
public final class GenericVideoViewModel_HiltModules {
  private GenericVideoViewModel_HiltModules() {
  }

  /**
   * Installed in the activity-retained component, whose bindings outlive configuration changes
   * such as rotation.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns the constant true. No state is read, so the result never varies.
     */
    public static boolean provide() {
      return true;
    }
  }
}
