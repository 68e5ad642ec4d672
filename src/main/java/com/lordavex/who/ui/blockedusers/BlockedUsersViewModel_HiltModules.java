package com.lordavex.who.ui.blockedusers;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = BlockedUsersViewModel.class
)
public final class BlockedUsersViewModel_HiltModules {
  private BlockedUsersViewModel_HiltModules() {}

  /**
   * Private constructor and no members, so this module contributes nothing beyond being installed.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}
  }

  @Module
  @InstallIn({
      ActivityRetainedComponent.class,
      ViewModelComponent.class
  })
  public static final class KeyModule {
    private KeyModule() {}

    // Always true. The value only marks this view model's key as present in the retained and
    // view-model components.
    public static boolean provide() {
      return true;
    }
  }
}
