package com.lordavex.who.ui.dialog.buycoin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt modules for BuyCoinViewModel, keyed by the view model's class name.
 */
@OriginatingElement(
    topLevelClass = BuyCoinViewModel.class
)
public final class BuyCoinViewModel_HiltModules {
  private BuyCoinViewModel_HiltModules() {
  }

  /**
   * View-model-scoped module; it declares no bindings and its private constructor blocks
   * instantiation.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  /**
   * Singleton module whose key marks BuyCoinViewModel as a Hilt view model.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; the entry's presence in the map carries the meaning, not its value.
     */
    public static boolean provide() {
      return true;
    }
  }
}
