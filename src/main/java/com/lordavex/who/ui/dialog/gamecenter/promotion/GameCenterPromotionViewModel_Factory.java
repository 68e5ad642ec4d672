package com.lordavex.who.ui.dialog.gamecenter.promotion;

import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GameCenterPromotionViewModel_Factory implements Factory<GameCenterPromotionViewModel> {
  // Not assigned anywhere in this class, so get() depends on it being set before use.
  private Provider<GameCenterPromotionHelper> helperProvider;

  @Override
  public GameCenterPromotionViewModel get() {
    // Each call builds a new view model from the current helper the provider returns.
    return newInstance(helperProvider.get());
  }

  public static GameCenterPromotionViewModel newInstance(GameCenterPromotionHelper helper) {
    return new GameCenterPromotionViewModel(helper);
  }
}
