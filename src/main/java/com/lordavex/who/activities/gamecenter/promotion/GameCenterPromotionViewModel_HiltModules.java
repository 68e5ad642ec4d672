/*
 * Hilt modules tied to GameCenterPromotionViewModel: an empty binds module installed in the
 * view-model component, and a key module in the activity-retained component that supplies the view
 * model's fully qualified class name as its key.
 */
package com.lordavex.who.activities.gamecenter.promotion;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = GameCenterPromotionViewModel.class
)
public final class GameCenterPromotionViewModel_HiltModules {
  private GameCenterPromotionViewModel_HiltModules() {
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
     * The returned string matches GameCenterPromotionViewModel's fully qualified name.
     */
    public static String provide() {
      return "com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionViewModel";
    }
  }
}
