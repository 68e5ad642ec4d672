package com.lordavex.who.ui.dialog.crazysale;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt modules for CrazySaleViewModel, keyed by the view model's class name.
 */
@OriginatingElement(
    topLevelClass = CrazySaleViewModel.class
)
public final class CrazySaleViewModel_HiltModules {
  private CrazySaleViewModel_HiltModules() {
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
   * Singleton module whose key marks CrazySaleViewModel as a Hilt view model.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the entry's presence in the map matters.
     */
    public static boolean provide() {
      return true;
    }
  }
}
