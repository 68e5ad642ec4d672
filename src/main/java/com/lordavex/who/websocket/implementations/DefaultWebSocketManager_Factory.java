/*
 * Builds DefaultWebSocketManager objects for Dagger. The constructor, or create, stores seven
 * providers without calling any of them. Each get call makes a new manager with the no-argument
 * constructor. It then fills the manager's fields one by one through
 * WebSocketManager_MembersInjector, using one provider per field, and returns it. Because
 * dependencies are fetched only inside get, building the factory creates nothing. get caches
 * nothing itself, so each call yields a fresh object.
 */
package com.lordavex.who.websocket.implementations;

import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.core.retry.RetryManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.function.ClientParametersProvider;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.websocket.WebSocketManager_MembersInjector;
import com.lordavex.who.websocket.WebSocketMessageFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata records that the application-context qualifier applies to a dependency
 * here. The only Context dependency is contextProvider, so the Context it supplies is the one
 * bound under that qualifier.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class DefaultWebSocketManager_Factory implements Factory<DefaultWebSocketManager> {
  /**
   * Each provider field is read only inside get, once per call. Any scoping or caching of the
   * supplied object is up to that provider, not this factory.
   */
  private Provider<ClientParametersProvider> clientParametersProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<RetryManager> retryManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<WebSocketMessageFactory> webSocketMessageFactoryProvider;

  private Provider<Context> contextProvider;

  /**
   * Storing the providers is all the constructor does. The argument order must stay in step with
   * create, which forwards its arguments positionally.
   */
  public DefaultWebSocketManager_Factory(
      Provider<ClientParametersProvider> clientParametersProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<WebSocketMessageFactory> webSocketMessageFactoryProvider,
      Provider<Context> contextProvider) {
    this.clientParametersProvider = clientParametersProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.webSocketMessageFactoryProvider = webSocketMessageFactoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor. Reordering
   * parameters in one place without the other would silently wire the wrong providers, wherever
   * two of them share a type.
   */
  public static DefaultWebSocketManager_Factory create(
      Provider<ClientParametersProvider> clientParametersProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<WebSocketMessageFactory> webSocketMessageFactoryProvider,
      Provider<Context> contextProvider) {
    return new DefaultWebSocketManager_Factory(clientParametersProvider, appSessionManagerProvider,
        jsonSerializerProvider, retryManagerProvider, analyticsEventManagerProvider,
        webSocketMessageFactoryProvider, contextProvider);
  }

  @Override
  public DefaultWebSocketManager get() {
    DefaultWebSocketManager instance = newInstance();
    WebSocketManager_MembersInjector.injectClientParametersProvider(instance, clientParametersProvider.get());
    WebSocketManager_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketManager_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketManager_MembersInjector.injectRetryManager(instance, retryManagerProvider.get());
    WebSocketManager_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    WebSocketManager_MembersInjector.injectMessageFactory(instance, webSocketMessageFactoryProvider.get());
    // The Context is set last. Until this call the manager has every other dependency but no
    // Context.
    WebSocketManager_MembersInjector.injectAppContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Plain construction with no injection, kept separate from get so a caller can build the object
   * and inject members itself.
   */
  public static DefaultWebSocketManager newInstance() {
    return new DefaultWebSocketManager();
  }
}
