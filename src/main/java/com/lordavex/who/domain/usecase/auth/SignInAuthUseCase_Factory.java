/*
 * Builds SignInAuthUseCase objects from six dependencies, more than any other factory here: the
 * SecondaryAppHelper, login function service, toast handler, session manager, push token update
 * use case and WebSocket manager. get() draws each from its provider and newInstance passes them
 * to the constructor. It needs the five inputs of CustomAuthUseCase plus the SecondaryAppHelper,
 * in a different order.
 */
package com.lordavex.who.domain.usecase.auth;

import com.lordavex.who.api.SecondaryAppHelper;
import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.domain.usecase.notification.UpdatePushTokenUseCase;
import com.lordavex.who.function.login.LoginFunctionService;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope and no qualifiers are recorded, so every get() builds a separate use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignInAuthUseCase_Factory implements Factory<SignInAuthUseCase> {
  private final Provider<SecondaryAppHelper> secondaryAppHelperProvider;

  private final Provider<LoginFunctionService> loginFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider;

  /**
   * Last in the parameter list, whereas CustomAuthUseCase takes the WebSocket manager before the
   * push token use case; the two orders are not interchangeable.
   */
  private final Provider<WebSocketManager> webSocketManagerProvider;

  public SignInAuthUseCase_Factory(Provider<SecondaryAppHelper> secondaryAppHelperProvider,
      Provider<LoginFunctionService> loginFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.secondaryAppHelperProvider = secondaryAppHelperProvider;
    this.loginFunctionServiceProvider = loginFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.updatePushTokenUseCaseProvider = updatePushTokenUseCaseProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public SignInAuthUseCase get() {
    // All six providers are asked in order on each call. If any of them throws, no use case is
    // created and the exception reaches the caller.
    return newInstance(secondaryAppHelperProvider.get(), loginFunctionServiceProvider.get(), toastMessageHandlerProvider.get(), appSessionManagerProvider.get(), updatePushTokenUseCaseProvider.get(), webSocketManagerProvider.get());
  }

  public static SignInAuthUseCase newInstance(SecondaryAppHelper secondaryAppHelper,
      LoginFunctionService loginFunctionService, ToastMessageHandler toastMessageHandler,
      AppSessionManager appSessionManager, UpdatePushTokenUseCase updatePushTokenUseCase,
      WebSocketManager webSocketManager) {
    return new SignInAuthUseCase(secondaryAppHelper, loginFunctionService, toastMessageHandler, appSessionManager, updatePushTokenUseCase, webSocketManager);
  }
}
