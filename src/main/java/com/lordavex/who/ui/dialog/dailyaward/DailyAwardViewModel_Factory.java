/*
 * Builds DailyAwardViewModel instances from four dependencies: a use case that gets daily login
 * rewards, a use case that claims them, an AppSessionManager and a CoinLimitInfoManager. create
 * stores one provider for each dependency. Each get call pulls one value from every provider and
 * hands all four to newInstance, which calls the view model's constructor.
 */
package com.lordavex.who.ui.dialog.dailyaward;

import com.lordavex.who.domain.usecase.dailyaward.ClaimDailyLoginRewardsUseCase;
import com.lordavex.who.domain.usecase.dailyaward.GetDailyLoginRewardsUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DailyAwardViewModel_Factory implements Factory<DailyAwardViewModel> {
  /**
   * The four provider fields are set once in the constructor and read only in get.
   */
  private Provider<GetDailyLoginRewardsUseCase> getRewardsUseCaseProvider;

  private Provider<ClaimDailyLoginRewardsUseCase> claimRewardsUseCaseProvider;

  private Provider<AppSessionManager> sessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitManagerProvider;

  /**
   * The constructor is private, so code outside this class can obtain an instance only through
   * create.
   */
  private DailyAwardViewModel_Factory(
      Provider<GetDailyLoginRewardsUseCase> getRewardsUseCaseProvider,
      Provider<ClaimDailyLoginRewardsUseCase> claimRewardsUseCaseProvider,
      Provider<AppSessionManager> sessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitManagerProvider) {
    this.getRewardsUseCaseProvider = getRewardsUseCaseProvider;
    this.claimRewardsUseCaseProvider = claimRewardsUseCaseProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.coinLimitManagerProvider = coinLimitManagerProvider;
  }

  public static DailyAwardViewModel_Factory create(
      Provider<GetDailyLoginRewardsUseCase> getRewardsUseCaseProvider,
      Provider<ClaimDailyLoginRewardsUseCase> claimRewardsUseCaseProvider,
      Provider<AppSessionManager> sessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitManagerProvider) {
    return new DailyAwardViewModel_Factory(getRewardsUseCaseProvider, claimRewardsUseCaseProvider, sessionManagerProvider, coinLimitManagerProvider);
  }

  @Override
  public DailyAwardViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in the order get
    // rewards, claim rewards, session, coin limit. Every provider is queried on each call, so
    // whether two view models share a dependency depends on that provider's scope.
    return newInstance(getRewardsUseCaseProvider.get(), claimRewardsUseCaseProvider.get(), sessionManagerProvider.get(), coinLimitManagerProvider.get());
  }

  /**
   * The arguments are passed by position, so this parameter order must match the
   * DailyAwardViewModel constructor's order.
   */
  public static DailyAwardViewModel newInstance(GetDailyLoginRewardsUseCase getRewardsUseCase,
      ClaimDailyLoginRewardsUseCase claimRewardsUseCase, AppSessionManager sessionManager,
      CoinLimitInfoManager coinLimitManager) {
    return new DailyAwardViewModel(getRewardsUseCase, claimRewardsUseCase, sessionManager, coinLimitManager);
  }
}
