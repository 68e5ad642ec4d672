/*
 * Creates GeneralVipStateUpdateMessage objects for Dagger. The constructor, or create, keeps three
 * providers. Each get call constructs a new message and sets its JSON serializer, session manager
 * and coin-limit manager from those providers through WebSocketMessage_MembersInjector.
 * Dependencies are fetched only at get time, once per call.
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
public final class GeneralVipStateUpdateMessage_Factory implements Factory<GeneralVipStateUpdateMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * Only saves the providers. Calling none of them here means building the factory has no side
   * effects on the dependency graph.
   */
  public GeneralVipStateUpdateMessage_Factory(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  /**
   * Static entry point that forwards its arguments to the constructor in the same order. Changing
   * the parameter order in one without the other would mis-wire the fields.
   */
  public static GeneralVipStateUpdateMessage_Factory create(
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    return new GeneralVipStateUpdateMessage_Factory(jsonSerializerProvider, appSessionManagerProvider, coinLimitInfoManagerProvider);
  }

  @Override
  public GeneralVipStateUpdateMessage get() {
    // Nothing is cached, so each call yields a distinct message. Its constructor sees none of the
    // dependencies, which arrive through the three inject calls in serializer, session, coin-limit
    // order.
    GeneralVipStateUpdateMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }

  public static GeneralVipStateUpdateMessage newInstance() {
    return new GeneralVipStateUpdateMessage();
  }
}
