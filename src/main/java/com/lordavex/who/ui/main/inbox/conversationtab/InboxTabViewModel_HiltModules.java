package com.lordavex.who.ui.main.inbox.conversationtab;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Both modules install into ActivityRetainedComponent, so their bindings live for the retained
 * activity scope and not for a single activity instance.
 */
@OriginatingElement(
    topLevelClass = InboxTabViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxTabViewModel_HiltModules {
  // Private because this class only groups the nested modules and is never instantiated.
  private InboxTabViewModel_HiltModules() {
  }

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

  // This module declares no bindings of its own.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
