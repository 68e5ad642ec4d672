package com.lordavex.who.activities.gamecenter;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Static setters for GameCenterActivity fields. Each assigns its argument directly, so a null
 * argument yields a null field.
 */
@QualifierMetadata
@DaggerGenerated
public final class GameCenterActivity_MembersInjector implements MembersInjector<GameCenterActivity> {

  public GameCenterActivity_MembersInjector() {
  }

  public static void setAppSessionManager(GameCenterActivity instance,
                                          AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void setCoinInfoManager(GameCenterActivity instance,
                                        CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  /**
   * Stores a raw dagger.Lazy, so the tutorial manager is built on its first get() rather than at
   * injection.
   */
  public static void setTutorialManager(GameCenterActivity instance, Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
