/*
 * Builds an AccountSettingsViewModel from a single DeleteAccountUseCase provider. Each get() asks
 * the provider once and constructs a new view model, so no instance is cached here.
 */
package com.lordavex.who.ui.accountsettings;

import com.lordavex.who.domain.usecase.logout.DeleteAccountUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountSettingsViewModel_Factory implements Factory<AccountSettingsViewModel> {
  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  public AccountSettingsViewModel_Factory(
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
  }

  @Override
  public AccountSettingsViewModel get() {
    return newInstance(deleteAccountUseCaseProvider.get());
  }

  /**
   * Lets a caller that already holds the use case build the view model directly; the argument is
   * passed through unchecked.
   */
  public static AccountSettingsViewModel newInstance(DeleteAccountUseCase deleteAccountUseCase) {
    return new AccountSettingsViewModel(deleteAccountUseCase);
  }
}
