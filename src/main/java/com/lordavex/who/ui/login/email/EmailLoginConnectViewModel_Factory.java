/*
 * Creates EmailLoginConnectViewModel objects for Hilt's ViewModel map. create keeps four
 * providers: email auth, sign-in, connect and send-code use cases. Each get() pulls one value from
 * each provider in that order and passes them to newInstance, which only calls the constructor.
 * Whether a use case is shared between ViewModels therefore depends on its provider's binding and
 * not on this class. Code that already holds the four objects can call newInstance directly and
 * bypass the providers.
 */
package com.lordavex.who.ui.login.email;

import com.lordavex.who.domain.usecase.auth.ConnectAuthUseCase;
import com.lordavex.who.domain.usecase.auth.EmailAuthSendCodeUseCase;
import com.lordavex.who.domain.usecase.auth.EmailAuthUseCase;
import com.lordavex.who.domain.usecase.auth.SignInAuthUseCase;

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
public final class EmailLoginConnectViewModel_Factory implements Factory<EmailLoginConnectViewModel> {
  private Provider<EmailAuthUseCase> emailAuthUseCaseProvider;

  private Provider<SignInAuthUseCase> signInAuthUseCaseProvider;

  private Provider<ConnectAuthUseCase> connectAuthUseCaseProvider;

  private Provider<EmailAuthSendCodeUseCase> emailAuthSendCodeUseCaseProvider;

  private EmailLoginConnectViewModel_Factory(Provider<EmailAuthUseCase> emailAuthUseCaseProvider,
      Provider<SignInAuthUseCase> signInAuthUseCaseProvider,
      Provider<ConnectAuthUseCase> connectAuthUseCaseProvider,
      Provider<EmailAuthSendCodeUseCase> emailAuthSendCodeUseCaseProvider) {
    this.emailAuthUseCaseProvider = emailAuthUseCaseProvider;
    this.signInAuthUseCaseProvider = signInAuthUseCaseProvider;
    this.connectAuthUseCaseProvider = connectAuthUseCaseProvider;
    this.emailAuthSendCodeUseCaseProvider = emailAuthSendCodeUseCaseProvider;
  }

  // The constructor is private, so the component obtains the factory here.
  public static EmailLoginConnectViewModel_Factory create(
      Provider<EmailAuthUseCase> emailAuthUseCaseProvider,
      Provider<SignInAuthUseCase> signInAuthUseCaseProvider,
      Provider<ConnectAuthUseCase> connectAuthUseCaseProvider,
      Provider<EmailAuthSendCodeUseCase> emailAuthSendCodeUseCaseProvider) {
    return new EmailLoginConnectViewModel_Factory(emailAuthUseCaseProvider, signInAuthUseCaseProvider, connectAuthUseCaseProvider, emailAuthSendCodeUseCaseProvider);
  }

  @Override
  public EmailLoginConnectViewModel get() {
    // Every call asks all four providers again and yields a separate EmailLoginConnectViewModel;
    // if any provider throws, no ViewModel is built.
    return newInstance(emailAuthUseCaseProvider.get(), signInAuthUseCaseProvider.get(), connectAuthUseCaseProvider.get(), emailAuthSendCodeUseCaseProvider.get());
  }

  public static EmailLoginConnectViewModel newInstance(EmailAuthUseCase emailAuthUseCase,
      SignInAuthUseCase signInAuthUseCase, ConnectAuthUseCase connectAuthUseCase,
      EmailAuthSendCodeUseCase emailAuthSendCodeUseCase) {
    return new EmailLoginConnectViewModel(emailAuthUseCase, signInAuthUseCase, connectAuthUseCase, emailAuthSendCodeUseCase);
  }
}
