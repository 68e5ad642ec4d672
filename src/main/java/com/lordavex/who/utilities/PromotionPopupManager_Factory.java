package com.lordavex.who.utilities;

import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper;
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory that builds PromotionPopupManager from two promotion helpers and a coroutine
 * scope.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromotionPopupManager_Factory implements Factory<PromotionPopupManager> {
  private Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider;

  private Provider<GameCenterPromotionHelper> gameCenterPromotionHelperProvider;

  private Provider<CoroutineScope> coroutineScopeProvider;

  public PromotionPopupManager_Factory() {
  }

  @Override
  public PromotionPopupManager get() {
    // Providers are resolved in constructor order; all three fields must be assigned before get().
    return newInstance(specialOfferPromotionHelperProvider.get(), gameCenterPromotionHelperProvider.get(), coroutineScopeProvider.get());
  }

  public static PromotionPopupManager newInstance(
      SpecialOfferPromotionHelper specialOfferPromotionHelper,
      GameCenterPromotionHelper gameCenterPromotionHelper, CoroutineScope coroutineScope) {
    return new PromotionPopupManager(specialOfferPromotionHelper, gameCenterPromotionHelper, coroutineScope);
  }
}
