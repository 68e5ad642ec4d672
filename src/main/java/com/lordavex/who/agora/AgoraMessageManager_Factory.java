/*
 * Supplies AgoraMessageManager objects from three providers: a Context, a
 * WarningErrorMessageManager and an AppSessionManager. get() reads each provider once per call, in
 * that order, and passes the values to newInstance, which calls the constructor with the same
 * argument order.
 */
package com.lordavex.who.agora;

import android.content.Context;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata here is empty, unlike the singleton factories beside it. get() builds a new
 * manager on each call and keeps no reference to it.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AgoraMessageManager_Factory implements Factory<AgoraMessageManager> {
  /**
   * Qualified as the application context, so the manager receives the app-wide context rather than
   * one tied to a single screen.
   */
  private Provider<Context> contextProvider;

  private Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  public AgoraMessageManager_Factory(Provider<Context> contextProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public AgoraMessageManager get() {
    return newInstance(contextProvider.get(), warningErrorMessageManagerProvider.get(), appSessionManagerProvider.get());
  }

  public static AgoraMessageManager newInstance(Context context,
      WarningErrorMessageManager warningErrorMessageManager,
      AppSessionManager appSessionManager) {
    return new AgoraMessageManager(context, warningErrorMessageManager, appSessionManager);
  }
}
