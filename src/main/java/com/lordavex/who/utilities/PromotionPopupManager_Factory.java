/*
 * Dagger factory that assembles PromotionPopupManager from two promotion helpers and a
 * CoroutineScope. Each get pulls one instance from each of the three providers and forwards them
 * to newInstance, which calls the constructor directly. The qualifier metadata records
 * ApplicationScope as a qualifier among these dependencies. The Singleton scope is metadata only,
 * and this class caches nothing.
 */
package com.lordavex.who.utilities;

import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper;
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromotionPopupManager_Factory implements Factory<PromotionPopupManager> {
  // Set once by the constructor and asked for a value on every get, like the two providers below.
  private Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider;

  private Provider<GameCenterPromotionHelper> gameCenterPromotionHelperProvider;

  private Provider<CoroutineScope> coroutineScopeProvider;

  public PromotionPopupManager_Factory(
      Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider,
      Provider<GameCenterPromotionHelper> gameCenterPromotionHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.specialOfferPromotionHelperProvider = specialOfferPromotionHelperProvider;
    this.gameCenterPromotionHelperProvider = gameCenterPromotionHelperProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Takes the providers in the same order as the constructor and newInstance.
  public static PromotionPopupManager_Factory create(
      Provider<SpecialOfferPromotionHelper> specialOfferPromotionHelperProvider,
      Provider<GameCenterPromotionHelper> gameCenterPromotionHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new PromotionPopupManager_Factory(specialOfferPromotionHelperProvider, gameCenterPromotionHelperProvider, coroutineScopeProvider);
  }

  @Override
  public PromotionPopupManager get() {
    // Providers are resolved in constructor order; the constructor assigns all three fields.
    return newInstance(specialOfferPromotionHelperProvider.get(), gameCenterPromotionHelperProvider.get(), coroutineScopeProvider.get());
  }

  // Builds the manager with no provider lookups, for callers that already hold all three
  // dependencies.
  public static PromotionPopupManager newInstance(
      SpecialOfferPromotionHelper specialOfferPromotionHelper,
      GameCenterPromotionHelper gameCenterPromotionHelper, CoroutineScope coroutineScope) {
    return new PromotionPopupManager(specialOfferPromotionHelper, gameCenterPromotionHelper, coroutineScope);
  }
}
