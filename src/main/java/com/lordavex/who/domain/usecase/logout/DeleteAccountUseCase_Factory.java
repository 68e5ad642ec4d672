/*
 * Builds DeleteAccountUseCase objects from six providers: the account service, cache manager,
 * key-value storage, WebSocket manager, toast handler and analytics manager. The constructor is
 * private, so create() is the only way outside this class to obtain the factory, and it just
 * stores the providers. get() then resolves every provider and forwards the six values through
 * newInstance to the use case constructor, in the same fixed order as the fields.
 */
package com.lordavex.who.domain.usecase.logout;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.function.account.AccountFunctionService;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountUseCase_Factory implements Factory<DeleteAccountUseCase> {
  private Provider<AccountFunctionService> accountFunctionServiceProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<WebSocketManager> webSocketManagerProvider;

  private Provider<ToastMessageHandler> toastMessageHandlerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  /**
   * Private so that instances come only from create(). It performs no checks and simply keeps each
   * provider for later get() calls.
   */
  private DeleteAccountUseCase_Factory(
      Provider<AccountFunctionService> accountFunctionServiceProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.accountFunctionServiceProvider = accountFunctionServiceProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  public static DeleteAccountUseCase_Factory create(
      Provider<AccountFunctionService> accountFunctionServiceProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    return new DeleteAccountUseCase_Factory(accountFunctionServiceProvider, cacheManagerProvider, keyValueStorageProvider, webSocketManagerProvider, toastMessageHandlerProvider, analyticsEventManagerProvider);
  }

  /**
   * Resolves the six providers left to right on every call, so a provider that throws stops
   * construction before the use case exists. Each call yields a distinct DeleteAccountUseCase.
   */
  @Override
  public DeleteAccountUseCase get() {
    return newInstance(accountFunctionServiceProvider.get(), cacheManagerProvider.get(), keyValueStorageProvider.get(), webSocketManagerProvider.get(), toastMessageHandlerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Builds the use case directly from dependencies that are already resolved. Parameter order
   * mirrors the constructor, and because all six types differ, a misordered argument fails to
   * compile.
   */
  public static DeleteAccountUseCase newInstance(AccountFunctionService accountFunctionService,
      CacheManager cacheManager, KeyValueStorage keyValueStorage,
      WebSocketManager webSocketManager, ToastMessageHandler toastMessageHandler,
      AnalyticsEventManager analyticsEventManager) {
    return new DeleteAccountUseCase(accountFunctionService, cacheManager, keyValueStorage, webSocketManager, toastMessageHandler, analyticsEventManager);
  }
}
