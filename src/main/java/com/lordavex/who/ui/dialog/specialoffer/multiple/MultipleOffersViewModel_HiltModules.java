package com.lordavex.who.ui.dialog.specialoffer.multiple;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MultipleOffersViewModel.class
)
public final class MultipleOffersViewModel_HiltModules {
  private MultipleOffersViewModel_HiltModules() {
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
     * Always true; the key's presence in the map is what matters, not the value.
     */
    public static boolean provide() {
      return true;
    }
  }
}
