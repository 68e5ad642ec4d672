package com.lordavex.who.ui.message;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MessageViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageViewModel_HiltModules {
  private MessageViewModel_HiltModules() {
  }

  // Installed in ActivityRetainedComponent, so the entry outlives a single activity instance, such
  // as across configuration changes.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. Callers can never get any other value from it.
     */
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
