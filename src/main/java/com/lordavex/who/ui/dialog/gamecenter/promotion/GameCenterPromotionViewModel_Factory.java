/*
 * Builds GameCenterPromotionViewModel instances from a provider of GameCenterPromotionHelper. The
 * constructor keeps the provider, and get() resolves it and passes the helper to newInstance(),
 * which runs the view model constructor. newInstance() also serves callers that already hold a
 * helper.
 */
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
  // Assigned by the constructor from the provider passed in.
  private Provider<GameCenterPromotionHelper> helperProvider;

  public GameCenterPromotionViewModel_Factory(Provider<GameCenterPromotionHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public GameCenterPromotionViewModel get() {
    // The provider is asked on every call, so each get() builds a separate view model around
    // whatever helper it returns.
    return newInstance(helperProvider.get());
  }

  public static GameCenterPromotionViewModel newInstance(GameCenterPromotionHelper helper) {
    return new GameCenterPromotionViewModel(helper);
  }
}
