/*
 * Fills the injectable fields of a WatchStreamFragment. The constructor only stores one Provider
 * per dependency. injectMembers then asks each provider for a value and hands it to the matching
 * static inject method, which assigns the fragment field directly. Each static method can also be
 * called alone to set just one field.
 */
package com.lordavex.who.stream.watcher;

import com.lordavex.who.agora.AgoraMessageManager;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WatchStreamFragment_MembersInjector implements MembersInjector<WatchStreamFragment> {
  /**
   * Providers are kept instead of resolved values, so every injectMembers call requests values
   * anew; whether the same object comes back depends on the scope bound for each type.
   */
  private final Provider<API> repositoryProvider;

  private final Provider<AnalyticsEventManager> eventManagerProvider;

  private final Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private final Provider<AgoraMessageManager> agoraMessageManagerProvider;

  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private final Provider<APIPrivateCallBackgroundListener> apiPrivateCallBackgroundListenerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<StreamSessionManager> streamSessionManagerProvider;

  /**
   * Nothing is resolved here; the nine providers are just stored, and the first get() happens in
   * injectMembers.
   */
  public WatchStreamFragment_MembersInjector(Provider<API> repositoryProvider,
      Provider<AnalyticsEventManager> eventManagerProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<AgoraMessageManager> agoraMessageManagerProvider,
      Provider<APIABManager> apiAbManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<APIPrivateCallBackgroundListener> apiPrivateCallBackgroundListenerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<StreamSessionManager> streamSessionManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.agoraMessageManagerProvider = agoraMessageManagerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.apiPrivateCallBackgroundListenerProvider = apiPrivateCallBackgroundListenerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.streamSessionManagerProvider = streamSessionManagerProvider;
  }

  /**
   * Calls get() on each provider in the declared order and assigns right away, so a provider that
   * throws stops injection part-way. For example, if the WebSocketManager provider fails, the
   * seven earlier fields are already set while webSocketManager and streamSessionManager keep
   * their prior values.
   */
  @Override
  public void injectMembers(WatchStreamFragment instance) {
    // Each dependency is created only when its turn comes, after the earlier fields are already on
    // the instance.
    injectRepository(instance, repositoryProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectWarningErrorMessageManager(instance, warningErrorMessageManagerProvider.get());
    injectAgoraMessageManager(instance, agoraMessageManagerProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectCoinLimitInfoManager(instance, coinLimitInfoManagerProvider.get());
    injectApiPrivateCallBackgroundListener(instance, apiPrivateCallBackgroundListenerProvider.get());
    injectWebSocketManager(instance, webSocketManagerProvider.get());
    injectStreamSessionManager(instance, streamSessionManagerProvider.get());
  }

  /**
   * Writes the field with no null check, so passing null leaves the fragment's repository null;
   * the field must be reachable from this package.
   */
  public static void injectRepository(WatchStreamFragment instance, API repository) {
    instance.repository = repository;
  }

  public static void injectEventManager(WatchStreamFragment instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectWarningErrorMessageManager(WatchStreamFragment instance,
      WarningErrorMessageManager warningErrorMessageManager) {
    instance.warningErrorMessageManager = warningErrorMessageManager;
  }

  public static void injectAgoraMessageManager(WatchStreamFragment instance,
      AgoraMessageManager agoraMessageManager) {
    instance.agoraMessageManager = agoraMessageManager;
  }

  public static void injectApiAbManager(WatchStreamFragment instance,
      APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectCoinLimitInfoManager(WatchStreamFragment instance,
      CoinLimitInfoManager coinLimitInfoManager) {
    instance.coinLimitInfoManager = coinLimitInfoManager;
  }

  public static void injectApiPrivateCallBackgroundListener(WatchStreamFragment instance,
      APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener) {
    instance.apiPrivateCallBackgroundListener = apiPrivateCallBackgroundListener;
  }

  public static void injectWebSocketManager(WatchStreamFragment instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  /**
   * Last in the injection order, so this field is set only after all eight earlier providers have
   * returned.
   */
  public static void injectStreamSessionManager(WatchStreamFragment instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }
}
