/*
 * Builds RatingViewModel from a session manager, a rating use case, a coin limit manager and a
 * coroutine scope, all held as providers. get draws one value from each provider in constructor
 * order and hands them to newInstance, which calls the constructor. Each call returns a new view
 * model.
 */
package com.lordavex.who.ui.rating;

import com.lordavex.who.domain.usecase.rating.RatePopularUserUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * The qualifier recorded here marks one of the injected dependencies, so the component supplies
 * the binding under that qualifier instead of an unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<RatePopularUserUseCase> ratePopularUserUseCaseProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  // The scope drawn from this provider is passed straight to the view model, so work launched in
  // it is not tied to the view model's own scope.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public RatingViewModel_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<RatePopularUserUseCase> ratePopularUserUseCaseProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.ratePopularUserUseCaseProvider = ratePopularUserUseCaseProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public RatingViewModel get() {
    // The argument order must match RatingViewModel's constructor and newInstance.
    return newInstance(appSessionManagerProvider.get(), ratePopularUserUseCaseProvider.get(), coinLimitInfoManagerProvider.get(), coroutineScopeProvider.get());
  }

  public static RatingViewModel newInstance(AppSessionManager appSessionManager,
      RatePopularUserUseCase ratePopularUserUseCase,
      CoinLimitInfoManager coinLimitInfoManager, CoroutineScope coroutineScope) {
    return new RatingViewModel(appSessionManager, ratePopularUserUseCase, coinLimitInfoManager, coroutineScope);
  }
}
