/*
 * Builds ProfileOverviewViewModel instances from four providers. Either create() or the public
 * constructor stores the providers. Each get() reads one value from each provider and passes the
 * values to newInstance, which calls the view model's constructor with the arguments in the same
 * order. newInstance alone builds a view model from values already in hand.
 */
package com.lordavex.who.ui.profile.overview;

import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageTutorialUpdateUseCase;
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
public final class ProfileOverviewViewModel_Factory implements Factory<ProfileOverviewViewModel> {
  private Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<WelcomeMessageTutorialUpdateUseCase> welcomeMessageTutorialUpdateUseCaseProvider;

  /**
   * The constructor is public here, so callers may use it as well as create(). Both keep the
   * providers as given.
   */
  public ProfileOverviewViewModel_Factory(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<WelcomeMessageTutorialUpdateUseCase> welcomeMessageTutorialUpdateUseCaseProvider) {
    this.getOwnUserProfileUseCaseProvider = getOwnUserProfileUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.welcomeMessageTutorialUpdateUseCaseProvider = welcomeMessageTutorialUpdateUseCaseProvider;
  }

  public static ProfileOverviewViewModel_Factory create(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<WelcomeMessageTutorialUpdateUseCase> welcomeMessageTutorialUpdateUseCaseProvider) {
    return new ProfileOverviewViewModel_Factory(getOwnUserProfileUseCaseProvider, appSessionManagerProvider, coinLimitInfoManagerProvider, welcomeMessageTutorialUpdateUseCaseProvider);
  }

  /**
   * Every call returns a new view model. For example, two calls give two view models, which share
   * the coin limit manager only if its provider returns the same object each time.
   */
  @Override
  public ProfileOverviewViewModel get() {
    return newInstance(getOwnUserProfileUseCaseProvider.get(), appSessionManagerProvider.get(), coinLimitInfoManagerProvider.get(), welcomeMessageTutorialUpdateUseCaseProvider.get());
  }

  /**
   * The argument order is the profile use case, the session manager, the coin limit manager, then
   * the tutorial update use case. The types all differ, so a mix-up fails to compile.
   */
  public static ProfileOverviewViewModel newInstance(
      GetOwnUserProfileUseCase getOwnUserProfileUseCase, AppSessionManager appSessionManager,
      CoinLimitInfoManager coinLimitInfoManager,
      WelcomeMessageTutorialUpdateUseCase welcomeMessageTutorialUpdateUseCase) {
    return new ProfileOverviewViewModel(getOwnUserProfileUseCase, appSessionManager, coinLimitInfoManager, welcomeMessageTutorialUpdateUseCase);
  }
}
