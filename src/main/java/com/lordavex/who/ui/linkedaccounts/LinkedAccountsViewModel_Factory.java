/*
 * Builds LinkedAccountsViewModel instances: get asks two raw providers for the profile and
 * connect-auth use cases, casts each, and passes them in that order to newInstance, which calls
 * the constructor, so each get returns a new view model.
 */
package com.lordavex.who.ui.linkedaccounts;

import com.lordavex.who.domain.usecase.auth.ConnectAuthUseCase;
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link dagger.internal.Factory} implementation for {@link LinkedAccountsViewModel}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinkedAccountsViewModel_Factory implements Factory<LinkedAccountsViewModel> {
  // Raw provider, so get casts its result to GetOwnUserProfileUseCase.
  private Provider getOwnUserProfileUseCaseProvider;

  // Raw provider, so get casts its result to ConnectAuthUseCase.
  private Provider connectAuthUseCaseProvider;

  public LinkedAccountsViewModel_Factory(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<ConnectAuthUseCase> connectAuthUseCaseProvider) {
    this.getOwnUserProfileUseCaseProvider = getOwnUserProfileUseCaseProvider;
    this.connectAuthUseCaseProvider = connectAuthUseCaseProvider;
  }

  public static LinkedAccountsViewModel_Factory create(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<ConnectAuthUseCase> connectAuthUseCaseProvider) {
    return new LinkedAccountsViewModel_Factory(getOwnUserProfileUseCaseProvider, connectAuthUseCaseProvider);
  }

  public static LinkedAccountsViewModel newInstance(GetOwnUserProfileUseCase getOwnUserProfileUseCase,
      ConnectAuthUseCase connectAuthUseCase) {
    return new LinkedAccountsViewModel(getOwnUserProfileUseCase, connectAuthUseCase);
  }

  @Override
  public LinkedAccountsViewModel get() {
    // The arguments follow the constructor order, profile use case first, then connect-auth use
    // case.
    return newInstance((GetOwnUserProfileUseCase) getOwnUserProfileUseCaseProvider.get(), (ConnectAuthUseCase) connectAuthUseCaseProvider.get());
  }
}
