/*
 * Supplies LivestreamNewFollowerMessage objects to Dagger. The constructor stores three providers;
 * on each get() a new message is made with the no-argument constructor and then receives a
 * JsonSerializer, an AppSessionManager and a CoinLimitInfoManager from those providers through
 * WebSocketMessage_MembersInjector setters.
 */
package com.lordavex.who.websocket.messages;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.websocket.WebSocketMessage_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivestreamNewFollowerMessage_Factory implements Factory<LivestreamNewFollowerMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * Saves the providers without calling them; resolution happens per message in get().
   */
  public LivestreamNewFollowerMessage_Factory(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  /**
   * Yields a message whose serializer, session manager and coin limit manager are not yet set.
   */
  public static LivestreamNewFollowerMessage newInstance() {
    return new LivestreamNewFollowerMessage();
  }

  @Override
  public LivestreamNewFollowerMessage get() {
    // A fresh message per call; each provider is asked once, then the injected instance is
    // returned.
    LivestreamNewFollowerMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }
}
