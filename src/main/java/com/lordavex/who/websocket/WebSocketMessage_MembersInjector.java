/*
 * Fills the serializer, session manager and coin-limit manager fields of an existing
 * WebSocketMessage, whatever its payload type T. The type parameter only fixes the static type of
 * the target, and the same three assignments run for every T.
 */
package com.lordavex.who.websocket;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WebSocketMessage_MembersInjector<T> implements MembersInjector<WebSocketMessage<T>> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  public WebSocketMessage_MembersInjector(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }

  /**
   * The type parameter is inferred at the call site. The providers are stored here, not resolved.
   */
  public static <T> MembersInjector<WebSocketMessage<T>> create(
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    return new WebSocketMessage_MembersInjector<T>(jsonSerializerProvider, appSessionManagerProvider, coinInfoManagerProvider);
  }

  @Override
  public void injectMembers(WebSocketMessage<T> instance) {
    // Each call resolves all three providers again, in this order, and overwrites any values
    // already in the fields.
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  /**
   * Static form that sets this one field on its own, usable without an injector instance.
   */
  public static <T> void injectJsonSerializer(WebSocketMessage<T> instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static <T> void injectAppSessionManager(WebSocketMessage<T> instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  /**
   * Writes WebSocketMessage's coinInfoManager field directly, which needs that field to be visible
   * within this package.
   */
  public static <T> void injectCoinInfoManager(WebSocketMessage<T> instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }
}
