/*
 * Creates AgoraLogUploadMessage objects for Dagger. get builds one with the no-argument
 * constructor, then sets its JSON serializer, session manager and coin-limit manager through
 * WebSocketMessage_MembersInjector, the injector the other message factories here also use.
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
public final class AgoraLogUploadMessage_Factory implements Factory<AgoraLogUploadMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  @Override
  public AgoraLogUploadMessage get() {
    // Each call returns a new, unscoped object. Its three dependencies arrive only after
    // construction, so the message constructor cannot rely on them.
    AgoraLogUploadMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }

  public static AgoraLogUploadMessage newInstance() {
    return new AgoraLogUploadMessage();
  }
}
