/*
 * Creates GeneralDiscoverSectionsUpdateMessage objects for Dagger. The constructor, or create,
 * stores three providers. Each get call then builds a new message and fills its serializer,
 * session-manager and coin-limit fields from those providers through
 * WebSocketMessage_MembersInjector. Providers are read only in get, so creating the factory
 * resolves no dependency.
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
public final class GeneralDiscoverSectionsUpdateMessage_Factory implements Factory<GeneralDiscoverSectionsUpdateMessage> {
  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * Only stores the three providers, calling none of them. create forwards its arguments here in
   * the same positional order.
   */
  public GeneralDiscoverSectionsUpdateMessage_Factory(Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Its parameter order must match the
   * constructor's, or providers would be stored in the wrong fields.
   */
  public static GeneralDiscoverSectionsUpdateMessage_Factory create(
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    return new GeneralDiscoverSectionsUpdateMessage_Factory(jsonSerializerProvider, appSessionManagerProvider, coinLimitInfoManagerProvider);
  }

  @Override
  public GeneralDiscoverSectionsUpdateMessage get() {
    // No instance is cached, so each call returns a separate message. Its constructor runs before
    // any dependency is set, and the three inject calls then fill the fields in serializer,
    // session, coin-limit order.
    GeneralDiscoverSectionsUpdateMessage instance = newInstance();
    WebSocketMessage_MembersInjector.injectJsonSerializer(instance, jsonSerializerProvider.get());
    WebSocketMessage_MembersInjector.injectAppSessionManager(instance, appSessionManagerProvider.get());
    WebSocketMessage_MembersInjector.injectCoinInfoManager(instance, coinLimitInfoManagerProvider.get());
    return instance;
  }

  public static GeneralDiscoverSectionsUpdateMessage newInstance() {
    return new GeneralDiscoverSectionsUpdateMessage();
  }
}
