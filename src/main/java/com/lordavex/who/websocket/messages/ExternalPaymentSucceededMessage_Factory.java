/*
 * Creates ExternalPaymentSucceededMessage objects for Dagger. get makes a fresh message and
 * injects the JSON serializer, session manager and coin-limit manager into it via
 * WebSocketMessage_MembersInjector, in that order.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExternalPaymentSucceededMessage_Factory implements Factory<ExternalPaymentSucceededMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  @Override
  public ExternalPaymentSucceededMessage get() {
    // No instance is cached, so two get calls give two distinct messages. Each holds whatever the
    // providers return at that moment, and its constructor runs before any dependency is set.
    ExternalPaymentSucceededMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }

  public static ExternalPaymentSucceededMessage newInstance() {
    return new ExternalPaymentSucceededMessage();
  }
}
