/*
 * Builds LoginViewModel objects for Hilt's ViewModel map. create stores four providers. Each get()
 * asks every provider for a value in constructor order: login, user init, sign-in, then private
 * call manager. It passes them to newInstance, so whether a ViewModel shares a use case with other
 * objects depends only on how that provider is bound. newInstance takes objects that already exist
 * and calls the constructor, skipping the providers.
 */
package com.lordavex.who.ui.login;

import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.usecase.auth.SignInAuthUseCase;
import com.lordavex.who.domain.usecase.login.LoginUseCase;
import com.lordavex.who.domain.usecase.main.UserInitUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private Provider<LoginUseCase> loginUseCaseProvider;

  private Provider<UserInitUseCase> userInitUseCaseProvider;

  private Provider<SignInAuthUseCase> signInAuthUseCaseProvider;

  private Provider<PrivateCallManager> privateCallManagerProvider;

  private LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserInitUseCase> userInitUseCaseProvider,
      Provider<SignInAuthUseCase> signInAuthUseCaseProvider,
      Provider<PrivateCallManager> privateCallManagerProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.userInitUseCaseProvider = userInitUseCaseProvider;
    this.signInAuthUseCaseProvider = signInAuthUseCaseProvider;
    this.privateCallManagerProvider = privateCallManagerProvider;
  }

  // Static entry point; the private constructor makes this the only way to get a factory.
  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserInitUseCase> userInitUseCaseProvider,
      Provider<SignInAuthUseCase> signInAuthUseCaseProvider,
      Provider<PrivateCallManager> privateCallManagerProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, userInitUseCaseProvider, signInAuthUseCaseProvider, privateCallManagerProvider);
  }

  @Override
  public LoginViewModel get() {
    // The providers are queried again on each call, so every get() returns a new LoginViewModel.
    return newInstance(loginUseCaseProvider.get(), userInitUseCaseProvider.get(), signInAuthUseCaseProvider.get(), privateCallManagerProvider.get());
  }

  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      UserInitUseCase userInitUseCase, SignInAuthUseCase signInAuthUseCase,
      PrivateCallManager privateCallManager) {
    return new LoginViewModel(loginUseCase, userInitUseCase, signInAuthUseCase, privateCallManager);
  }
}
