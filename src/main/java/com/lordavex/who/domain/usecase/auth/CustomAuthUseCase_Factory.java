/*
 * Builds CustomAuthUseCase objects from five collaborators: the login function service, the
 * session manager, the toast handler, the WebSocket manager and the push token update use case.
 * Each is held as a provider, resolved only when get() runs, and passed through newInstance to the
 * constructor in a fixed order.
 */
package com.lordavex.who.domain.usecase.auth;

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
 * Unscoped and unqualified, so each get() yields a separate use case instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomAuthUseCase_Factory implements Factory<CustomAuthUseCase> {
  private final Provider<LoginFunctionService> loginFunctionServiceProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider;

  public CustomAuthUseCase_Factory(Provider<LoginFunctionService> loginFunctionServiceProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider) {
    this.loginFunctionServiceProvider = loginFunctionServiceProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.updatePushTokenUseCaseProvider = updatePushTokenUseCaseProvider;
  }

  @Override
  public CustomAuthUseCase get() {
    // Providers are asked left to right. The argument order must match newInstance and the
    // constructor; because every parameter has a different type, a reorder fails to compile rather
    // than passing the wrong object.
    return newInstance(loginFunctionServiceProvider.get(), appSessionManagerProvider.get(), toastMessageHandlerProvider.get(), webSocketManagerProvider.get(), updatePushTokenUseCaseProvider.get());
  }

  /**
   * Lets callers that already hold all five dependencies create the use case directly; get() uses
   * it too, so both paths share one construction call.
   */
  public static CustomAuthUseCase newInstance(LoginFunctionService loginFunctionService,
      AppSessionManager appSessionManager, ToastMessageHandler toastMessageHandler,
      WebSocketManager webSocketManager, UpdatePushTokenUseCase updatePushTokenUseCase) {
    return new CustomAuthUseCase(loginFunctionService, appSessionManager, toastMessageHandler, webSocketManager, updatePushTokenUseCase);
  }
}
