/*
 * Builds AgoraEngineManager objects for the dependency graph by taking one value from each of five
 * providers and passing them to its constructor. The constructor only stores the providers, so
 * nothing is resolved until get() runs. get() calls the providers in field order and hands the
 * results to newInstance.
 */
package com.lordavex.who.agora;

import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AgoraEngineManager_Factory implements Factory<AgoraEngineManager> {
  /**
   * Providers are kept instead of values, so every get() asks each provider again rather than
   * reusing what an earlier call produced.
   */
  private Provider<Context> contextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<AgoraEventHandlerManager> agoraEventHandlerManagerProvider;

  private Provider<AgoraFaceFilterManager> agoraFaceFilterManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  public AgoraEngineManager_Factory(Provider<Context> contextProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AgoraEventHandlerManager> agoraEventHandlerManagerProvider,
      Provider<AgoraFaceFilterManager> agoraFaceFilterManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.contextProvider = contextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.agoraEventHandlerManagerProvider = agoraEventHandlerManagerProvider;
    this.agoraFaceFilterManagerProvider = agoraFaceFilterManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public AgoraEngineManager get() {
    // The factory caches nothing even though its scope metadata says Singleton, so two calls here
    // build two separate managers; any reuse of one shared instance has to happen outside this
    // class.
    return newInstance(contextProvider.get(), appSessionManagerProvider.get(), agoraEventHandlerManagerProvider.get(), agoraFaceFilterManagerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Lets a caller that already holds all five dependencies skip the providers. The arguments are
   * passed straight through in the constructor's order.
   */
  public static AgoraEngineManager newInstance(Context context,
      AppSessionManager appSessionManager, AgoraEventHandlerManager agoraEventHandlerManager,
      AgoraFaceFilterManager agoraFaceFilterManager, AnalyticsEventManager analyticsEventManager) {
    return new AgoraEngineManager(context, appSessionManager, agoraEventHandlerManager, agoraFaceFilterManager, analyticsEventManager);
  }
}
