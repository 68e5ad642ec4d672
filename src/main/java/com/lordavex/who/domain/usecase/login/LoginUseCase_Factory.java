/*
 * Builds LoginUseCase objects from three providers: get() pulls one custom-auth use case, one
 * welcome-settings use case and one user-init use case, and passes them in that order to the
 * LoginUseCase constructor through newInstance. create() and the public constructor only store the
 * providers, so no dependency is resolved until get() runs.
 */
package com.lordavex.who.domain.usecase.login;

import com.lordavex.who.domain.usecase.auth.CustomAuthUseCase;
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase;
import com.lordavex.who.domain.usecase.main.UserInitUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private Provider<CustomAuthUseCase> customAuthUseCaseProvider;

  private Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider;

  private Provider<UserInitUseCase> userInitUseCaseProvider;

  public LoginUseCase_Factory(Provider<CustomAuthUseCase> customAuthUseCaseProvider,
      Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider,
      Provider<UserInitUseCase> userInitUseCaseProvider) {
    this.customAuthUseCaseProvider = customAuthUseCaseProvider;
    this.getWelcomeSettingsUseCaseProvider = getWelcomeSettingsUseCaseProvider;
    this.userInitUseCaseProvider = userInitUseCaseProvider;
  }

  public static LoginUseCase_Factory create(Provider<CustomAuthUseCase> customAuthUseCaseProvider,
      Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider,
      Provider<UserInitUseCase> userInitUseCaseProvider) {
    return new LoginUseCase_Factory(customAuthUseCaseProvider, getWelcomeSettingsUseCaseProvider, userInitUseCaseProvider);
  }

  /**
   * Each call resolves all three providers again and constructs a new LoginUseCase. Whether the
   * three dependencies are new or shared objects is decided by the providers, not here.
   */
  @Override
  public LoginUseCase get() {
    return newInstance(customAuthUseCaseProvider.get(), getWelcomeSettingsUseCaseProvider.get(), userInitUseCaseProvider.get());
  }

  /**
   * Static path that skips providers entirely, so callers such as tests can hand in ready-made
   * dependencies. Argument order must match the LoginUseCase constructor.
   */
  public static LoginUseCase newInstance(CustomAuthUseCase customAuthUseCase,
      GetWelcomeSettingsUseCase getWelcomeSettingsUseCase, UserInitUseCase userInitUseCase) {
    return new LoginUseCase(customAuthUseCase, getWelcomeSettingsUseCase, userInitUseCase);
  }
}
