/*
 * Dagger members injector that fills the five @Inject fields of ShowRewardedAdActivity. The
 * constructor keeps one Provider per field. injectMembers asks each provider for a value only when
 * injection runs and writes it straight into the field through the static helpers. This direct
 * write works because the fields are non-private and in this same package.
 */
package com.lordavex.who.activities;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ShowRewardedAdActivity_MembersInjector implements MembersInjector<ShowRewardedAdActivity> {
  /**
   * Providers are stored instead of values, so nothing is resolved until injectMembers is called.
   */
  private final Provider<AdMediationManager> adManagerProvider;

  private final Provider<AnalyticsEventManager> eventManagerProvider;

  private final Provider<API> repositoryProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  public ShowRewardedAdActivity_MembersInjector(Provider<AdMediationManager> adManagerProvider,
      Provider<AnalyticsEventManager> eventManagerProvider, Provider<API> repositoryProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.adManagerProvider = adManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }

  @Override
  public void injectMembers(ShowRewardedAdActivity instance) {
    injectAdManager(instance, adManagerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  /**
   * The static setters let other generated code set a single field without holding an injector
   * instance.
   */
  public static void injectAdManager(ShowRewardedAdActivity instance, AdMediationManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectEventManager(ShowRewardedAdActivity instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectRepository(ShowRewardedAdActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectAppSessionManager(ShowRewardedAdActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(ShowRewardedAdActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }
}
