/*
 * Builds ConnectAuthUseCase objects from three dependencies: a SecondaryAppHelper, a
 * LoginFunctionService and a ToastMessageHandler. get() asks each provider in turn and passes the
 * results to newInstance, which calls the constructor with them in the same order.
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
 * No scope and no qualifiers are recorded, so every get() returns a new use case and each
 * dependency is looked up by its plain type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectAuthUseCase_Factory implements Factory<ConnectAuthUseCase> {
  private final Provider<SecondaryAppHelper> secondaryAppHelperProvider;

  private final Provider<LoginFunctionService> loginFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public ConnectAuthUseCase_Factory(Provider<SecondaryAppHelper> secondaryAppHelperProvider,
      Provider<LoginFunctionService> loginFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.secondaryAppHelperProvider = secondaryAppHelperProvider;
    this.loginFunctionServiceProvider = loginFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public ConnectAuthUseCase get() {
    return newInstance(secondaryAppHelperProvider.get(), loginFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  /**
   * Static so that code already holding the three dependencies can build the use case without
   * going through providers.
   */
  public static ConnectAuthUseCase newInstance(SecondaryAppHelper secondaryAppHelper,
      LoginFunctionService loginFunctionService, ToastMessageHandler toastMessageHandler) {
    return new ConnectAuthUseCase(secondaryAppHelper, loginFunctionService, toastMessageHandler);
  }
}
