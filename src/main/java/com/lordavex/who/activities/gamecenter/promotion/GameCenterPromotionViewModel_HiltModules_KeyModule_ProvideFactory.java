/*
 * Dagger factory that hands out the view-model key string from the key module. Both get and the
 * static provideViewModelKey return the same value, passed through Preconditions.e.
 */
package com.lordavex.who.activities.gamecenter.promotion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GameCenterPromotionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    return Preconditions.e(GameCenterPromotionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Under Java class-initialization rules, the holder delays creating the single factory instance
   * until the holder class is first loaded.
   */
  private static final class InstanceHolder {
    private static final GameCenterPromotionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameCenterPromotionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
