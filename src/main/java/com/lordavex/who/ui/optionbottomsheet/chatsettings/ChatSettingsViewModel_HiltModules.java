package com.lordavex.who.ui.optionbottomsheet.chatsettings;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holder for the modules that register ChatSettingsViewModel in ViewModelComponent; it cannot be
 * instantiated.
 */
@OriginatingElement(
    topLevelClass = ChatSettingsViewModel.class
)
public final class ChatSettingsViewModel_HiltModules {
  private ChatSettingsViewModel_HiltModules() {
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
     * Always returns true, the value ProvideFactory.get() hands out.
     */
    public static boolean provide() {
      return true;
    }
  }
}
