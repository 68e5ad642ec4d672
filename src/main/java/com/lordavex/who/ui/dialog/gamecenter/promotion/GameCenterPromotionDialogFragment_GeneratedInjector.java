package com.lordavex.who.ui.dialog.gamecenter.promotion;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the singleton component injects this fragment's fields.
 */
@OriginatingElement(topLevelClass = GameCenterPromotionDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface GameCenterPromotionDialogFragment_GeneratedInjector {
  void injectGameCenterPromotionDialogFragment(
      GameCenterPromotionDialogFragment gameCenterPromotionDialogFragment);
}
