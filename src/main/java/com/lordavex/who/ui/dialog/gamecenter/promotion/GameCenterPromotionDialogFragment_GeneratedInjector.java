/*
 * Declares one injection hook for GameCenterPromotionDialogFragment, installed in the fragment
 * component and tagged with that fragment as its originating class.
 */
package com.lordavex.who.ui.dialog.gamecenter.promotion;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects this fragment's fields.
 */
@OriginatingElement(topLevelClass = GameCenterPromotionDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GameCenterPromotionDialogFragment_GeneratedInjector {
  /**
   * Takes the fragment and fills its fields in place; nothing is returned.
   */
  void injectGameCenterPromotionDialogFragment(
      GameCenterPromotionDialogFragment gameCenterPromotionDialogFragment);
}
