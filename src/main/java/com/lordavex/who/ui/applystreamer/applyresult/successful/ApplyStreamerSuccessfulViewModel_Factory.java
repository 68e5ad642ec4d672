/*
 * Builds ApplyStreamerSuccessfulViewModel instances from three use cases held behind providers.
 * The constructor only stores the providers. Each get() pulls one value from every provider and
 * passes them to the static newInstance, which calls the view model's constructor. Dependencies
 * are therefore resolved at each get() rather than when the factory is built.
 */
package com.lordavex.who.ui.applystreamer.applyresult.successful;

import com.lordavex.who.domain.applystreamer.FinishPopularFlowUseCase;
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase;
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplyStreamerSuccessfulViewModel_Factory implements Factory<ApplyStreamerSuccessfulViewModel> {
  /**
   * Providers are kept instead of values so that resolution is deferred to get(). The three fields
   * line up with the view model constructor's parameter order.
   */
  private final Provider<FinishPopularFlowUseCase> finishPopularFlowUseCaseProvider;

  private final Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider;

  private final Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider;

  public ApplyStreamerSuccessfulViewModel_Factory(
      Provider<FinishPopularFlowUseCase> finishPopularFlowUseCaseProvider,
      Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider,
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider) {
    this.finishPopularFlowUseCaseProvider = finishPopularFlowUseCaseProvider;
    this.getWelcomeSettingsUseCaseProvider = getWelcomeSettingsUseCaseProvider;
    this.getOwnUserProfileUseCaseProvider = getOwnUserProfileUseCaseProvider;
  }

  @Override
  public ApplyStreamerSuccessfulViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // finish-flow, welcome settings, own profile, which is also the parameter order newInstance
    // expects.
    return newInstance(finishPopularFlowUseCaseProvider.get(), getWelcomeSettingsUseCaseProvider.get(), getOwnUserProfileUseCaseProvider.get());
  }

  /**
   * Static, so code that already holds the three use cases can build the view model without a
   * factory. It adds no checks, and null arguments go straight to the constructor.
   */
  public static ApplyStreamerSuccessfulViewModel newInstance(
      FinishPopularFlowUseCase finishPopularFlowUseCase,
      GetWelcomeSettingsUseCase getWelcomeSettingsUseCase,
      GetOwnUserProfileUseCase getOwnUserProfileUseCase) {
    return new ApplyStreamerSuccessfulViewModel(finishPopularFlowUseCase, getWelcomeSettingsUseCase, getOwnUserProfileUseCase);
  }
}
