/*
 * Creates GeneralUnseenInAppNotificationsMessage objects for Dagger. The constructor stores three
 * providers, and each get call builds a new message and injects the serializer, session manager
 * and coin-limit manager from them via WebSocketMessage_MembersInjector.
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
public final class GeneralUnseenInAppNotificationsMessage_Factory implements Factory<GeneralUnseenInAppNotificationsMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get runs. This
   * class has no static create method; callers use this constructor directly.
   */
  public GeneralUnseenInAppNotificationsMessage_Factory(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  @Override
  public GeneralUnseenInAppNotificationsMessage get() {
    // Each call makes a new, unscoped message. Its constructor runs while all three fields are
    // still unset, and they are filled by the calls below.
    GeneralUnseenInAppNotificationsMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }

  public static GeneralUnseenInAppNotificationsMessage newInstance() {
    return new GeneralUnseenInAppNotificationsMessage();
  }
}
