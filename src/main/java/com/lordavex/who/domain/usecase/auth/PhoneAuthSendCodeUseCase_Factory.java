/*
 * Builds PhoneAuthSendCodeUseCase objects from a SecondaryAppHelper, a LoginFunctionService and a
 * ToastMessageHandler. get() takes each from its provider in the order the constructor expects,
 * and newInstance calls the constructor. It needs the same three inputs as the ConnectAuthUseCase
 * factory.
 */
package com.lordavex.who.domain.usecase.auth;

import com.lordavex.who.api.SecondaryAppHelper;
import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.login.LoginFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier metadata, so each get() returns a fresh instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneAuthSendCodeUseCase_Factory implements Factory<PhoneAuthSendCodeUseCase> {
  private final Provider<SecondaryAppHelper> secondaryAppHelperProvider;

  private final Provider<LoginFunctionService> loginFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public PhoneAuthSendCodeUseCase_Factory(Provider<SecondaryAppHelper> secondaryAppHelperProvider,
      Provider<LoginFunctionService> loginFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.secondaryAppHelperProvider = secondaryAppHelperProvider;
    this.loginFunctionServiceProvider = loginFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public PhoneAuthSendCodeUseCase get() {
    // Each call resolves all three providers again; nothing from an earlier get() is kept.
    return newInstance(secondaryAppHelperProvider.get(), loginFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  /**
   * Static helper that performs the actual construction for get() and for direct callers.
   */
  public static PhoneAuthSendCodeUseCase newInstance(SecondaryAppHelper secondaryAppHelper,
      LoginFunctionService loginFunctionService, ToastMessageHandler toastMessageHandler) {
    return new PhoneAuthSendCodeUseCase(secondaryAppHelper, loginFunctionService, toastMessageHandler);
  }
}
