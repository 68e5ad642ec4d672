/*
 * Builds EmailAuthSendCodeUseCase objects from a LoginFunctionService and a ToastMessageHandler.
 * Both are drawn from providers when get() runs and handed to the constructor through newInstance.
 */
package com.lordavex.who.domain.usecase.auth;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.login.LoginFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each get() creates a separate use case rather than reusing one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailAuthSendCodeUseCase_Factory implements Factory<EmailAuthSendCodeUseCase> {
  private final Provider<LoginFunctionService> loginFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public EmailAuthSendCodeUseCase_Factory(
      Provider<LoginFunctionService> loginFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.loginFunctionServiceProvider = loginFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public EmailAuthSendCodeUseCase get() {
    // The login service provider is read first, then the toast handler provider, matching the
    // constructor's parameter order.
    return newInstance(loginFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  public static EmailAuthSendCodeUseCase newInstance(LoginFunctionService loginFunctionService,
      ToastMessageHandler toastMessageHandler) {
    return new EmailAuthSendCodeUseCase(loginFunctionService, toastMessageHandler);
  }
}
