/*
 * Builds AskMatchManager from seven dependencies: the match-request use case, Firestore access,
 * session state, Android connectivity, diagnostics, the WebSocket connection and analytics. create
 * and the constructor only store the providers. Nothing is resolved until get, which reads each
 * provider once and passes the values to newInstance in a fixed order. Callers can also call
 * newInstance directly with objects they already hold.
 */
package com.lordavex.who.domain.call.askmatch;

import android.net.ConnectivityManager;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.manager.FirestoreManager;
import com.lordavex.who.domain.usecase.videocall.AskForMatchUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope recorded here is metadata only. get below still constructs a new manager on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AskMatchManager_Factory implements Factory<AskMatchManager> {
  private Provider<AskForMatchUseCase> askForMatchUseCaseProvider;

  private Provider<FirestoreManager> firestoreManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<DiagnosticManager> diagnosticManagerProvider;

  private Provider<WebSocketManager> webSocketManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  /**
   * Stores the providers without calling any of them. Building the factory therefore creates none
   * of the seven dependencies.
   */
  public AskMatchManager_Factory(Provider<AskForMatchUseCase> askForMatchUseCaseProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.askForMatchUseCaseProvider = askForMatchUseCaseProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public AskMatchManager get() {
    // Arguments are evaluated left to right. If a provider throws, the providers after it are
    // never asked and no manager is built. For example, a failure in the WebSocket provider
    // happens after five other dependencies were already resolved and discarded.
    return newInstance(askForMatchUseCaseProvider.get(), firestoreManagerProvider.get(), appSessionManagerProvider.get(), connectivityManagerProvider.get(), diagnosticManagerProvider.get(), webSocketManagerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Same as calling the public constructor with the same seven providers in the same order.
   */
  public static AskMatchManager_Factory create(
      Provider<AskForMatchUseCase> askForMatchUseCaseProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    return new AskMatchManager_Factory(askForMatchUseCaseProvider, firestoreManagerProvider, appSessionManagerProvider, connectivityManagerProvider, diagnosticManagerProvider, webSocketManagerProvider, analyticsEventManagerProvider);
  }

  /**
   * Takes objects that are already resolved, so nothing is deferred. Any null argument reaches the
   * AskMatchManager constructor as it is, since nothing here checks it.
   */
  public static AskMatchManager newInstance(AskForMatchUseCase askForMatchUseCase,
      FirestoreManager firestoreManager, AppSessionManager appSessionManager,
      ConnectivityManager connectivityManager, DiagnosticManager diagnosticManager,
      WebSocketManager webSocketManager, AnalyticsEventManager analyticsEventManager) {
    return new AskMatchManager(askForMatchUseCase, firestoreManager, appSessionManager, connectivityManager, diagnosticManager, webSocketManager, analyticsEventManager);
  }
}
