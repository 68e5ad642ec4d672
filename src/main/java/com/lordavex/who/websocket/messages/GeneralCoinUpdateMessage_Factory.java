/*
 * Creates GeneralCoinUpdateMessage objects for Dagger. get builds a fresh message and supplies the
 * JSON serializer, session manager and coin-limit manager through
 * WebSocketMessage_MembersInjector.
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
public final class GeneralCoinUpdateMessage_Factory implements Factory<GeneralCoinUpdateMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  @Override
  public GeneralCoinUpdateMessage get() {
    // Unscoped, so each call yields a distinct message. Its constructor cannot rely on the three
    // dependencies, which are injected only after it returns.
    GeneralCoinUpdateMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }

  public static GeneralCoinUpdateMessage newInstance() {
    return new GeneralCoinUpdateMessage();
  }
}
