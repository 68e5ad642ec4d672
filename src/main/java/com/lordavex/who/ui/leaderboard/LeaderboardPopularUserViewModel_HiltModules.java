/*
 * Groups the Hilt modules for LeaderboardPopularUserViewModel: BindsModule is installed in
 * ViewModelComponent and KeyModule in SingletonComponent. The outer class and both nested classes
 * have private constructors, so none of them is instantiated.
 */
package com.lordavex.who.ui.leaderboard;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LeaderboardPopularUserViewModel.class
)
public final class LeaderboardPopularUserViewModel_HiltModules {
  private LeaderboardPopularUserViewModel_HiltModules() {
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
     * Always returns true; the key module's factory reads this value through provideEnabled.
     */
    public static boolean provide() {return true;}
  }
}
