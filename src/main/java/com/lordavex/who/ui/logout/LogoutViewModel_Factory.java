/*
 * Creates a new LogoutViewModel on each get() call, using one LogoutUseCase taken from the
 * provider given to the constructor. newInstance builds the view model directly from a use case
 * the caller already holds.
 */
package com.lordavex.who.ui.logout;

import com.lordavex.who.domain.usecase.logout.LogoutUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  private Provider<LogoutUseCase> logoutUseCaseProvider;

  public LogoutViewModel_Factory(Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public LogoutViewModel get() {
    // The provider is asked on every call, so each view model gets whichever use case instance the
    // provider returns at that time.
    return newInstance(logoutUseCaseProvider.get());
  }

  public static LogoutViewModel newInstance(LogoutUseCase logoutUseCase) {
    return new LogoutViewModel(logoutUseCase);
  }
}
