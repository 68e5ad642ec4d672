/*
 * Registers DailyAwardViewModel with Hilt's ViewModelComponent. KeyModule returns the class's
 * fully qualified name as its string key, while BindsModule stays empty and is installed alongside
 * it in the same component.
 */
package com.lordavex.who.fragments.dailyaward;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DailyAwardViewModel.class
)
public final class DailyAwardViewModel_HiltModules {
  private DailyAwardViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The value is the literal package plus class name of DailyAwardViewModel and must be edited
      // by hand if the class moves.
      return "com.lordavex.who.fragments.dailyaward.DailyAwardViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
