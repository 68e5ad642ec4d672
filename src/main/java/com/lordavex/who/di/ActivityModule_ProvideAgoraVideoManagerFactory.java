package com.lordavex.who.di;

import android.app.ActivityManager;

import com.lordavex.who.agora.AgoraVideoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvideAgoraVideoManagerFactory implements Factory<AgoraVideoManager> {
  private Provider<ActivityManager> activityManagerProvider;

  public static AgoraVideoManager provideAgoraVideoManager(ActivityManager activityManager) {
    // Fails fast on a null return, since Dagger bindings may not be null.
    return Preconditions.d(ActivityModule.instance.provideAgoraVideoManager(activityManager));
  }

  @Override
  public AgoraVideoManager get() {
    // A new manager is built on every get() unless a scope wraps this factory.
    return provideAgoraVideoManager(activityManagerProvider.get());
  }
}
