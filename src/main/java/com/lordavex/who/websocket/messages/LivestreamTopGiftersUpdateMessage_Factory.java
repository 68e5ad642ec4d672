/*
 * Creates LivestreamTopGiftersUpdateMessage objects for Dagger. Three providers are kept from the
 * constructor or create(); each get() builds a new message with the no-argument constructor and
 * then sets its JsonSerializer, AppSessionManager and CoinLimitInfoManager through
 * WebSocketMessage_MembersInjector, using values fetched from the providers at that call. Whether
 * separate messages share these dependencies is decided by the providers, not by this factory.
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
public final class LivestreamTopGiftersUpdateMessage_Factory implements Factory<LivestreamTopGiftersUpdateMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * Only stores the providers, so constructing the factory triggers no dependency creation.
   */
  public LivestreamTopGiftersUpdateMessage_Factory(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static LivestreamTopGiftersUpdateMessage_Factory create(
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    return new LivestreamTopGiftersUpdateMessage_Factory(jsonSerializerProvider, appSessionManagerProvider, coinLimitInfoManagerProvider);
  }

  /**
   * Returns a message with its three inherited dependencies unset; get() is what fills them.
   */
  public static LivestreamTopGiftersUpdateMessage newInstance() {
    return new LivestreamTopGiftersUpdateMessage();
  }

  @Override
  public LivestreamTopGiftersUpdateMessage get() {
    // The instance must be created first because every setter below writes into it.
    LivestreamTopGiftersUpdateMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }
}
