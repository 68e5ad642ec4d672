/*
 * Builds HybridFreshLoadMessage objects for Dagger in two steps. The no-argument constructor makes
 * the object, then get() fills in its WebSocketMessage dependencies (a JsonSerializer, an
 * AppSessionManager and a CoinLimitInfoManager) through WebSocketMessage_MembersInjector, using
 * values drawn from the three stored providers. A new message is made on every get() call, while
 * the providers are set once by the constructor or by create().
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
public final class HybridFreshLoadMessage_Factory implements Factory<HybridFreshLoadMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  public HybridFreshLoadMessage_Factory(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  /**
   * Wraps the given providers in a new factory without calling any of them, so building the
   * factory costs nothing.
   */
  public static HybridFreshLoadMessage_Factory create(
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    return new HybridFreshLoadMessage_Factory(jsonSerializerProvider, appSessionManagerProvider, coinLimitInfoManagerProvider);
  }

  /**
   * Returns a message with none of the three dependencies set; only get() injects them.
   */
  public static HybridFreshLoadMessage newInstance() {
    return new HybridFreshLoadMessage();
  }

  @Override
  public HybridFreshLoadMessage get() {
    // Each provider is queried once per call, in the order serializer, session manager, coin limit
    // manager.
    HybridFreshLoadMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }
}
