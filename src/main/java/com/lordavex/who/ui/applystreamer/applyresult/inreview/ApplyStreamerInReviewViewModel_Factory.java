/*
 * Builds ApplyStreamerInReviewViewModel from a GetWelcomeSettingsUseCase provider and a raw
 * provider whose value reaches the view model as a dagger Lazy. get resolves the use case at once
 * but wraps the other provider with DoubleCheck.lazy. That dependency is therefore created only
 * when the view model first calls get on the Lazy, and then it is cached. Each get call builds a
 * new view model.
 */
package com.lordavex.who.ui.applystreamer.applyresult.inreview;

import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplyStreamerInReviewViewModel_Factory implements Factory<ApplyStreamerInReviewViewModel> {
  private Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider;

  /**
   * This is a raw type, so the element type of the Lazy is not fixed here.
   */
  private Provider lazyProvider;

  public ApplyStreamerInReviewViewModel_Factory(
      Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider, Provider lazyProvider) {
    this.getWelcomeSettingsUseCaseProvider = getWelcomeSettingsUseCaseProvider;
    this.lazyProvider = lazyProvider;
  }

  public static ApplyStreamerInReviewViewModel_Factory create(
      Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider, Provider lazyProvider) {
    return new ApplyStreamerInReviewViewModel_Factory(getWelcomeSettingsUseCaseProvider, lazyProvider);
  }

  @Override
  public ApplyStreamerInReviewViewModel get() {
    // A fresh Lazy is made on each call, so its cached value is not shared between view models.
    return newInstance(getWelcomeSettingsUseCaseProvider.get(), DoubleCheck.lazy(lazyProvider));
  }

  public static ApplyStreamerInReviewViewModel newInstance(
      GetWelcomeSettingsUseCase getWelcomeSettingsUseCase, Lazy lazy) {
    return new ApplyStreamerInReviewViewModel(getWelcomeSettingsUseCase, lazy);
  }
}
