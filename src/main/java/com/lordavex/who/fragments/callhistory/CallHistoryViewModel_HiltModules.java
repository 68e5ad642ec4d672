/*
 * Registers CallHistoryViewModel with Hilt's ViewModelComponent. KeyModule supplies the class's
 * fully qualified name as a string key, and BindsModule is an empty companion module installed in
 * the same component.
 */
package com.lordavex.who.fragments.callhistory;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CallHistoryViewModel.class
)
public final class CallHistoryViewModel_HiltModules {
  private CallHistoryViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The string is exactly the ViewModel's package plus class name, so moving or renaming the
      // class leaves it stale.
      return "com.lordavex.who.fragments.callhistory.CallHistoryViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
