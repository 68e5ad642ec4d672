/*
 * Dagger factory that builds a verification-required view model from three dependencies. create or
 * the public constructor stores the providers. get resolves each provider once per call and passes
 * the values to newInstance, which calls the view model constructor in use-case, coin-limit,
 * session order. newInstance is static, so code that already has the dependencies can construct
 * the view model without a factory.
 */
package com.lordavex.who.ui.dialog.verification.required;

import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationRequiredViewModel_Factory implements Factory<VerificationRequiredViewModel> {
  /**
   * The three provider fields are assigned by the constructor.
   */
  private Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  public VerificationRequiredViewModel_Factory(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.getOwnUserProfileUseCaseProvider = getOwnUserProfileUseCaseProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  /**
   * Equivalent to the public constructor; both store the given providers without calling them.
   */
  public static VerificationRequiredViewModel_Factory create(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new VerificationRequiredViewModel_Factory(getOwnUserProfileUseCaseProvider, coinLimitInfoManagerProvider, appSessionManagerProvider);
  }

  /**
   * Returns a new view model on every call, because this factory caches nothing itself.
   */
  @Override
  public VerificationRequiredViewModel get() {
    return newInstance(getOwnUserProfileUseCaseProvider.get(), coinLimitInfoManagerProvider.get(), appSessionManagerProvider.get());
  }

  /**
   * Does no checks on its arguments, so null values go straight to the view model constructor.
   */
  public static VerificationRequiredViewModel newInstance(
      GetOwnUserProfileUseCase getOwnUserProfileUseCase, CoinLimitInfoManager coinLimitInfoManager,
      AppSessionManager appSessionManager) {
    return new VerificationRequiredViewModel(getOwnUserProfileUseCase, coinLimitInfoManager, appSessionManager);
  }
}
