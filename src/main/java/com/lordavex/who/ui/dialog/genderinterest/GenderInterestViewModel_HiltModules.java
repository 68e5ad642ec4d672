package com.lordavex.who.ui.dialog.genderinterest;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Holds the view model's module pair: bindings in the view-model component, key in the singleton
 * component.
 */
@OriginatingElement(topLevelClass = GenderInterestViewModel.class)
public final class GenderInterestViewModel_HiltModules {
  private GenderInterestViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; the value only marks the view model's key as present.
     */
    public static boolean provide() {
      return true;
    }
  }
}
