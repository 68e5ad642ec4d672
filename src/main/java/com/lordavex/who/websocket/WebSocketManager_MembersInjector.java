/*
 * Fills the dependency fields of a WebSocketManager that has already been constructed. The
 * component creates the injector with seven providers, and injectMembers pulls one value from each
 * and writes it straight into the matching field through the static inject methods. Because
 * assignment happens after construction, those fields are unset while WebSocketManager's
 * constructor runs. Each injectMembers call fetches fresh values from every provider.
 */
package com.lordavex.who.websocket;

import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.core.retry.RetryManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.function.ClientParametersProvider;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The qualifier entry belongs to the appContext field, which takes Hilt's application context.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class WebSocketManager_MembersInjector implements MembersInjector<WebSocketManager> {
  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<Context> appContextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<ClientParametersProvider> clientParametersProviderProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<WebSocketMessageFactory> messageFactoryProvider;

  private Provider<RetryManager> retryManagerProvider;

  public WebSocketManager_MembersInjector(
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<Context> appContextProvider, Provider<AppSessionManager> appSessionManagerProvider,
      Provider<ClientParametersProvider> clientParametersProviderProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<WebSocketMessageFactory> messageFactoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.appContextProvider = appContextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.clientParametersProviderProvider = clientParametersProviderProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  /**
   * The injector is returned as the MembersInjector interface, so callers only see injectMembers.
   * The providers are stored here, not resolved.
   */
  public static MembersInjector<WebSocketManager> create(
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<Context> appContextProvider, Provider<AppSessionManager> appSessionManagerProvider,
      Provider<ClientParametersProvider> clientParametersProviderProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<WebSocketMessageFactory> messageFactoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new WebSocketManager_MembersInjector(analyticsEventManagerProvider, appContextProvider,
        appSessionManagerProvider, clientParametersProviderProvider, jsonSerializerProvider,
        messageFactoryProvider, retryManagerProvider);
  }

  @Override
  public void injectMembers(WebSocketManager instance) {
    // Fields are set one after another in this order. If a provider throws, the fields before it
    // stay set and the rest stay unset.
    injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectClientParametersProvider(instance, clientParametersProviderProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectMessageFactory(instance, messageFactoryProvider.get());
    injectRetryManager(instance, retryManagerProvider.get());
  }

  /**
   * The static inject methods assign directly to WebSocketManager's fields, so those fields must
   * stay visible to this package. Making one of them private stops this class compiling.
   */
  public static void injectAnalyticsEventManager(WebSocketManager instance,
      AnalyticsEventManager analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }

  /**
   * The signature names the exact field that is written. The qualifier ties it to the
   * application-context binding rather than any other Context.
   */
  @InjectedFieldSignature("com.lordavex.who.websocket.WebSocketManager.appContext")
  @ApplicationContext
  public static void injectAppContext(WebSocketManager instance, Context appContext) {
    // Stores the reference as given, with no copy or null check here.
    instance.appContext = appContext;
  }

  public static void injectAppSessionManager(WebSocketManager instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectClientParametersProvider(WebSocketManager instance,
      ClientParametersProvider clientParametersProvider) {
    instance.clientParametersProvider = clientParametersProvider;
  }

  public static void injectJsonSerializer(WebSocketManager instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectMessageFactory(WebSocketManager instance,
      WebSocketMessageFactory messageFactory) {
    instance.messageFactory = messageFactory;
  }

  /**
   * Each static method can also be called on its own to set or replace a single field on an
   * existing instance.
   */
  public static void injectRetryManager(WebSocketManager instance, RetryManager retryManager) {
    instance.retryManager = retryManager;
  }
}
