/*
 * Creates CompleteSendPremiumMediaMessage objects for Dagger. get constructs a new message and
 * then hands it the JSON serializer, session manager and coin-limit manager through the shared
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CompleteSendPremiumMediaMessage_Factory implements Factory<CompleteSendPremiumMediaMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  @Override
  public CompleteSendPremiumMediaMessage get() {
    // The empty scope metadata marks this binding as unscoped, which matches get building a
    // separate message on every call. Fields stay unset until the three inject calls below.
    CompleteSendPremiumMediaMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }

  public static CompleteSendPremiumMediaMessage newInstance() {
    return new CompleteSendPremiumMediaMessage();
  }
}
