/*
 * Builds BeaconManager for Dagger from seven dependencies, each held as a provider. create, or the
 * constructor, stores one provider per dependency. get takes one value from each provider and
 * passes them, in constructor order, to newInstance, which calls the BeaconManager constructor.
 * ScopeMetadata marks BeaconManager as a singleton, but this class keeps no instance, so every get
 * builds a new BeaconManager. QualifierMetadata names ApplicationIoScope as the qualifier used
 * among these dependencies.
 */
package com.lordavex.who.domain.heartbeat;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.call.askmatch.AskMatchManager;
import com.lordavex.who.domain.manager.FirestoreManager;
import com.lordavex.who.domain.usecase.heartbeat.HeartbeatUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.ApplicationIoScope")
@DaggerGenerated
public final class BeaconManager_Factory implements Factory<BeaconManager> {
  /**
   * The CoroutineScope handed to BeaconManager; given the listed qualifier, this is the scope
   * bound under ApplicationIoScope.
   */
  private Provider<CoroutineScope> scopeProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<FirestoreManager> firestoreManagerProvider;

  private Provider<AskMatchManager> askMatchManagerProvider;

  private Provider<HeartbeatUseCase> heartbeatUseCaseProvider;

  private Provider<WebSocketManager> webSocketManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  /**
   * Only stores the providers. No dependency is requested until get runs, so building the factory
   * constructs none of them.
   */
  public BeaconManager_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<AskMatchManager> askMatchManagerProvider,
      Provider<HeartbeatUseCase> heartbeatUseCaseProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.scopeProvider = scopeProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
    this.askMatchManagerProvider = askMatchManagerProvider;
    this.heartbeatUseCaseProvider = heartbeatUseCaseProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  public static BeaconManager_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<AskMatchManager> askMatchManagerProvider,
      Provider<HeartbeatUseCase> heartbeatUseCaseProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    return new BeaconManager_Factory(scopeProvider, appSessionManagerProvider, firestoreManagerProvider, askMatchManagerProvider, heartbeatUseCaseProvider, webSocketManagerProvider, analyticsEventManagerProvider);
  }

  @Override
  public BeaconManager get() {
    // Each provider's get runs once per call, in argument order. If any of them throws, no
    // BeaconManager is built and the exception propagates.
    return newInstance(scopeProvider.get(), appSessionManagerProvider.get(), firestoreManagerProvider.get(), askMatchManagerProvider.get(), heartbeatUseCaseProvider.get(), webSocketManagerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Builds a BeaconManager from instances the caller already holds, bypassing the providers. The
   * arguments must follow the constructor's order.
   */
  public static BeaconManager newInstance(CoroutineScope scope,
      AppSessionManager appSessionManager, FirestoreManager firestoreManager,
      AskMatchManager askMatchManager, HeartbeatUseCase heartbeatUseCase,
      WebSocketManager webSocketManager, AnalyticsEventManager analyticsEventManager) {
    return new BeaconManager(scope, appSessionManager, firestoreManager, askMatchManager, heartbeatUseCase, webSocketManager, analyticsEventManager);
  }
}
