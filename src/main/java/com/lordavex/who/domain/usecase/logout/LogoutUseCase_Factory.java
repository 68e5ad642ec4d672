/*
 * Builds LogoutUseCase objects from four providers: get() resolves the account service, toast
 * handler, WebSocket manager and analytics manager, and hands them through newInstance to the
 * LogoutUseCase constructor. The dependency set is the delete-account factory's set without the
 * cache manager and key-value storage.
 */
package com.lordavex.who.domain.usecase.logout;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.account.AccountFunctionService;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private Provider<AccountFunctionService> accountFunctionServiceProvider;

  private Provider<ToastMessageHandler> toastMessageHandlerProvider;

  private Provider<WebSocketManager> webSocketManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  /**
   * A new LogoutUseCase is constructed on each call, with the providers resolved in field order.
   */
  @Override
  public LogoutUseCase get() {
    return newInstance(accountFunctionServiceProvider.get(), toastMessageHandlerProvider.get(), webSocketManagerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Lets callers supply the four dependencies directly, without providers.
   */
  public static LogoutUseCase newInstance(AccountFunctionService accountFunctionService,
      ToastMessageHandler toastMessageHandler, WebSocketManager webSocketManager,
      AnalyticsEventManager analyticsEventManager) {
    return new LogoutUseCase(accountFunctionService, toastMessageHandler, webSocketManager, analyticsEventManager);
  }
}
