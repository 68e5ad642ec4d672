/*
 * Builds AgoraVideoManager objects from the platform ActivityManager, reading its provider anew on
 * every get() call.
 */
package com.lordavex.who.agora;

import android.app.ActivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is activity-retained rather than singleton, yet get() still creates a new manager on
 * each call.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata
@DaggerGenerated
public final class AgoraVideoManager_Factory implements Factory<AgoraVideoManager> {
  private Provider<ActivityManager> activityManagerProvider;

  public AgoraVideoManager_Factory(Provider<ActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public AgoraVideoManager get() {
    return newInstance(activityManagerProvider.get());
  }

  public static AgoraVideoManager newInstance(ActivityManager activityManager) {
    return new AgoraVideoManager(activityManager);
  }
}
