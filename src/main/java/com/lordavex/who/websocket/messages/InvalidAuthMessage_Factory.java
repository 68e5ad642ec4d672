/*
 * Creates InvalidAuthMessage objects for Dagger. A Lazy built from lazyProvider is passed into the
 * constructor, then the JsonSerializer, AppSessionManager and CoinLimitInfoManager are set through
 * WebSocketMessage_MembersInjector.
 */
package com.lordavex.who.websocket.messages;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.websocket.WebSocketMessage_MembersInjector;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InvalidAuthMessage_Factory implements Factory<InvalidAuthMessage> {
  /**
   * Raw provider with no declared value type; its only use is to back the Lazy handed to each new
   * message.
   */
  private Provider lazyProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  public static InvalidAuthMessage newInstance(Lazy lazy) {
    return new InvalidAuthMessage(lazy);
  }

  @Override
  public InvalidAuthMessage get() {
    // DoubleCheck.lazy defers the provider call until the message first calls Lazy.get(), and
    // caches that result for later calls.
    InvalidAuthMessage instance = newInstance(DoubleCheck.lazy(lazyProvider));
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }
}
