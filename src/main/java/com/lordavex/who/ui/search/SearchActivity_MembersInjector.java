/*
 * Static setters that each write one dependency into a field of a SearchActivity, thirteen in all.
 * Each one just assigns its argument, so the target fields must be visible from this package. A
 * renamed or made-private field in SearchActivity breaks the matching setter at compile time. The
 * setters run no checks and keep no state of their own, so callers decide both the order and the
 * values.
 */
package com.lordavex.who.ui.search;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.call.askmatch.AskMatchManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.AskForMatchUpdateManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.CustomInAppNotificationManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  @Override
  public void injectMembers(SearchActivity instance) {
  }

  public static void injectBeaconManager(SearchActivity instance, BeaconManager beaconManager) {
    // No null check is made; passing null leaves the activity's field null.
    instance.beaconManager = beaconManager;
  }

  // Stores a dagger.Lazy rather than the manager itself, so the manager is only obtained when the
  // activity first calls get on it.
  public static void injectMediaPlayerManager(SearchActivity instance, Lazy mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }

  public static void injectCoinInfoManager(SearchActivity instance, CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectAskForMatchUpdateManager(SearchActivity instance, AskForMatchUpdateManager askForMatchUpdateManager) {
    instance.askForMatchUpdateManager = askForMatchUpdateManager;
  }

  public static void injectAskMatchManager(SearchActivity instance, AskMatchManager askMatchManager) {
    instance.askMatchManager = askMatchManager;
  }

  public static void injectJsonSerializer(SearchActivity instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectWebSocketManager(SearchActivity instance, WebSocketManager webSocketManager) {
    // Assigns the same reference it is given, so whether the socket manager is shared across
    // activities depends entirely on how its binding is scoped.
    instance.webSocketManager = webSocketManager;
  }

  public static void injectCustomInAppNotificationManager(SearchActivity instance, CustomInAppNotificationManager customInAppNotificationManager) {
    instance.customInAppNotificationManager = customInAppNotificationManager;
  }

  public static void injectAppSessionManager(SearchActivity instance, AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectAdManager(SearchActivity instance, AdMediationManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectDiagnosticManager(SearchActivity instance, DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  // The setter name reads APIAB while the field is apiAbManager. Both must be used exactly as
  // spelled when wiring or renaming.
  public static void injectAPIABManager(SearchActivity instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  // The last setter; nothing here depends on the order in which the thirteen setters are called.
  public static void injectKeyValueStorage(SearchActivity instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
