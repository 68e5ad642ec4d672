/*
 * Builds PhoneLoginConnectViewModel instances from four providers: the sign-in, connect and phone
 * send-code use cases, plus the app session manager. create wraps the providers in a factory. get
 * draws one value from each provider and passes them to newInstance, which calls the view model
 * constructor in the same argument order.
 */
package com.lordavex.who.ui.login.phone;

import com.lordavex.who.domain.usecase.auth.ConnectAuthUseCase;
import com.lordavex.who.domain.usecase.auth.PhoneAuthSendCodeUseCase;
import com.lordavex.who.domain.usecase.auth.SignInAuthUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneLoginConnectViewModel_Factory implements Factory<PhoneLoginConnectViewModel> {
  private Provider<SignInAuthUseCase> signInAuthUseCaseProvider;

  private Provider<ConnectAuthUseCase> connectAuthUseCaseProvider;

  private Provider<PhoneAuthSendCodeUseCase> phoneAuthSendCodeUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public PhoneLoginConnectViewModel_Factory(
      Provider<SignInAuthUseCase> signInAuthUseCaseProvider,
      Provider<ConnectAuthUseCase> connectAuthUseCaseProvider,
      Provider<PhoneAuthSendCodeUseCase> phoneAuthSendCodeUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.signInAuthUseCaseProvider = signInAuthUseCaseProvider;
    this.connectAuthUseCaseProvider = connectAuthUseCaseProvider;
    this.phoneAuthSendCodeUseCaseProvider = phoneAuthSendCodeUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static PhoneLoginConnectViewModel_Factory create(
      Provider<SignInAuthUseCase> signInAuthUseCaseProvider,
      Provider<ConnectAuthUseCase> connectAuthUseCaseProvider,
      Provider<PhoneAuthSendCodeUseCase> phoneAuthSendCodeUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new PhoneLoginConnectViewModel_Factory(signInAuthUseCaseProvider, connectAuthUseCaseProvider, phoneAuthSendCodeUseCaseProvider, appSessionManagerProvider);
  }

  @Override
  public PhoneLoginConnectViewModel get() {
    // Every call asks each provider again, so providers without a scope yield fresh dependencies,
    // and each call returns a new view model.
    return newInstance(signInAuthUseCaseProvider.get(), connectAuthUseCaseProvider.get(), phoneAuthSendCodeUseCaseProvider.get(), appSessionManagerProvider.get());
  }

  /**
   * Lets callers that already hold the four dependencies build the view model without providers;
   * the argument order must match the constructor.
   */
  public static PhoneLoginConnectViewModel newInstance(SignInAuthUseCase signInAuthUseCase,
      ConnectAuthUseCase connectAuthUseCase, PhoneAuthSendCodeUseCase phoneAuthSendCodeUseCase,
      AppSessionManager appSessionManager) {
    return new PhoneLoginConnectViewModel(signInAuthUseCase, connectAuthUseCase, phoneAuthSendCodeUseCase, appSessionManager);
  }
}
