/*
 * Builds BecomePopularViewModel instances from a BecomePopularUseCase held behind a provider.
 * get() fetches the use case from the provider on each call and passes it to the static
 * newInstance, which calls the constructor.
 */
package com.lordavex.who.ui.applystreamer.onboarding;

import com.lordavex.who.domain.applystreamer.BecomePopularUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BecomePopularViewModel_Factory implements Factory<BecomePopularViewModel> {
  private final Provider<BecomePopularUseCase> becomePopularUseCaseProvider;

  public BecomePopularViewModel_Factory(
      Provider<BecomePopularUseCase> becomePopularUseCaseProvider) {
    this.becomePopularUseCaseProvider = becomePopularUseCaseProvider;
  }

  @Override
  public BecomePopularViewModel get() {
    // The provider is queried at every get(), not once when the factory is built.
    return newInstance(becomePopularUseCaseProvider.get());
  }

  /**
   * Lets callers that already hold a use case build the view model directly. A null argument is
   * passed through unchecked.
   */
  public static BecomePopularViewModel newInstance(BecomePopularUseCase becomePopularUseCase) {
    return new BecomePopularViewModel(becomePopularUseCase);
  }
}
