/*
 * Builds EmailAuthUseCase objects from the same two dependencies as the send-code factory, a
 * LoginFunctionService and a ToastMessageHandler, passing them from their providers to the
 * constructor through newInstance.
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
 * Unscoped and without qualifiers, so a new use case is made on each request.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailAuthUseCase_Factory implements Factory<EmailAuthUseCase> {
  private final Provider<LoginFunctionService> loginFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public EmailAuthUseCase_Factory(Provider<LoginFunctionService> loginFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.loginFunctionServiceProvider = loginFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public EmailAuthUseCase get() {
    return newInstance(loginFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  /**
   * Static entry point shared with get(), usable when both dependencies are already at hand.
   */
  public static EmailAuthUseCase newInstance(LoginFunctionService loginFunctionService,
      ToastMessageHandler toastMessageHandler) {
    return new EmailAuthUseCase(loginFunctionService, toastMessageHandler);
  }
}
