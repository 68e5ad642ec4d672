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

  @Override
  public AskMatchManager get() {
    // All seven providers are queried on every call, in constructor parameter order; any that
    // throws aborts construction before AskMatchManager is created.
    return newInstance(askForMatchUseCaseProvider.get(), firestoreManagerProvider.get(), appSessionManagerProvider.get(), connectivityManagerProvider.get(), diagnosticManagerProvider.get(), webSocketManagerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Argument order must match the AskMatchManager constructor exactly, since adjacent parameters
   * of differing types make reordering a compile error, but a changed signature requires this
   * method to change with it.
   */
  public static AskMatchManager newInstance(AskForMatchUseCase askForMatchUseCase,
      FirestoreManager firestoreManager, AppSessionManager appSessionManager,
      ConnectivityManager connectivityManager, DiagnosticManager diagnosticManager,
      WebSocketManager webSocketManager, AnalyticsEventManager analyticsEventManager) {
    return new AskMatchManager(askForMatchUseCase, firestoreManager, appSessionManager, connectivityManager, diagnosticManager, webSocketManager, analyticsEventManager);
  }
}
