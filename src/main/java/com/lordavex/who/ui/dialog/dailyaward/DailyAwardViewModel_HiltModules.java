package com.lordavex.who.ui.dialog.dailyaward;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt modules for DailyAwardViewModel, keyed by the view model's class name.
 */
@OriginatingElement(
    topLevelClass = DailyAwardViewModel.class
)
public final class DailyAwardViewModel_HiltModules {
  private DailyAwardViewModel_HiltModules() {
  }

  /**
   * View-model-scoped module with no bindings; its private constructor blocks instantiation.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  /**
   * Singleton module whose key marks DailyAwardViewModel as a Hilt view model.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; the entry's presence in the map is what counts.
     */
    public static boolean provide() {
      return true;
    }
  }
}
