/*
 * Fills GameCenterActivity's three injectable fields from providers held since construction.
 * injectMembers asks the session and coin providers for a value each time it runs, but wraps the
 * tutorial provider in a double-checked Lazy, so the tutorial manager is built only when the
 * activity first calls get(). The static setters can also be used directly to assign a field.
 */
package com.lordavex.who.activities.gamecenter;

import com.lordavex.who.customviews.tutorialui.TutorialManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GameCenterActivity_MembersInjector implements MembersInjector<GameCenterActivity> {
  /**
   * Providers are final and fixed at construction, so every injection by one injector draws from
   * the same sources.
   */
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  public GameCenterActivity_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<TutorialManager> tutorialManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, passing the three providers through in the same
   * order.
   */
  public static MembersInjector<GameCenterActivity> create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<TutorialManager> tutorialManagerProvider) {
    return new GameCenterActivity_MembersInjector(appSessionManagerProvider, coinInfoManagerProvider, tutorialManagerProvider);
  }

  @Override
  public void injectMembers(GameCenterActivity instance) {
    // Calls get() for each injection, so whether the activity receives a shared or a fresh
    // instance depends on the provider's scope.
    setAppSessionManager(instance, appSessionManagerProvider.get());
    setCoinInfoManager(instance, coinInfoManagerProvider.get());
    // DoubleCheck.lazy defers the provider call until first get() and caches that result, so
    // repeated get() calls on this Lazy return one instance.
    setTutorialManager(instance, DoubleCheck.lazy(tutorialManagerProvider));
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
   * Raw Lazy, so the activity casts what get() returns.
   */
  public static void setTutorialManager(GameCenterActivity instance, Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
