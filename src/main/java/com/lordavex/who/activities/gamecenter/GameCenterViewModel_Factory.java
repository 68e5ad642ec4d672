/*
 * Builds GameCenterViewModel from three providers, a promotion helper and two function services.
 * get() asks each provider for a value and hands them to newInstance, which calls the constructor
 * in the same order. newInstance can also be called directly with ready-made arguments, bypassing
 * the providers.
 */
package com.lordavex.who.activities.gamecenter;

import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper;
import com.lordavex.who.function.coininfo.CoinFunctionService;
import com.lordavex.who.function.gamecenter.GameCenterFunctionService;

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
    "rawtypes"
})
public final class GameCenterViewModel_Factory implements Factory<GameCenterViewModel> {
  // Set once in the constructor and only read afterwards by get().
  private Provider<GameCenterPromotionHelper> promotionHelperProvider;

  private Provider<CoinFunctionService> coinFunctionServiceProvider;

  private Provider<GameCenterFunctionService> gameCenterFunctionServiceProvider;

  public GameCenterViewModel_Factory(Provider<GameCenterPromotionHelper> promotionHelperProvider,
      Provider<CoinFunctionService> coinFunctionServiceProvider,
      Provider<GameCenterFunctionService> gameCenterFunctionServiceProvider) {
    this.promotionHelperProvider = promotionHelperProvider;
    this.coinFunctionServiceProvider = coinFunctionServiceProvider;
    this.gameCenterFunctionServiceProvider = gameCenterFunctionServiceProvider;
  }

  // Each call asks all three providers again, so two calls can produce view models with different
  // dependencies if the providers are unscoped.
  @Override
  public GameCenterViewModel get() {
    return newInstance(promotionHelperProvider.get(), coinFunctionServiceProvider.get(), gameCenterFunctionServiceProvider.get());
  }

  // Argument order must match the view model constructor: promotion helper, coin service, then
  // game center service.
  public static GameCenterViewModel newInstance(GameCenterPromotionHelper promotionHelper,
      CoinFunctionService coinFunctionService,
      GameCenterFunctionService gameCenterFunctionService) {
    return new GameCenterViewModel(promotionHelper, coinFunctionService, gameCenterFunctionService);
  }
}
