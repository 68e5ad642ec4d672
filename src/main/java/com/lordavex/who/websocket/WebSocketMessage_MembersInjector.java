package com.lordavex.who.websocket;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WebSocketMessage_MembersInjector<T> implements MembersInjector<WebSocketMessage<T>> {
  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  @Override
  public void injectMembers(WebSocketMessage<T> instance) {
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
  }

  public static <T> void injectCoinInfoManager(WebSocketMessage<T> instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static <T> void injectAppSessionManager(WebSocketMessage<T> instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static <T> void injectJsonSerializer(WebSocketMessage<T> instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }
}
