package com.lordavex.who.ui.main.inbox;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holder for the Hilt modules that register the inbox view model.
 */
@OriginatingElement(
    topLevelClass = InboxViewModel.class
)
public final class InboxViewModel_HiltModules {
  private InboxViewModel_HiltModules() {
  }

  /**
   * Empty module with no bindings of its own.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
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
     * Always true; it only marks the view model as registered.
     */
    public static boolean provide() {
      return true;
    }
  }
}
