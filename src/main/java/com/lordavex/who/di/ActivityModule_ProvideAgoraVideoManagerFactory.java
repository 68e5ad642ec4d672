package com.lordavex.who.di;

import android.app.ActivityManager;
import com.lordavex.who.agora.AgoraVideoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ActivityModule_ProvideAgoraVideoManagerFactory implements Factory<AgoraVideoManager> {
  private final Provider<ActivityManager> activityManagerProvider;

  private ActivityModule_ProvideAgoraVideoManagerFactory(Provider<ActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public AgoraVideoManager get() {
    return provideAgoraVideoManager(activityManagerProvider.get());
  }

  public static ActivityModule_ProvideAgoraVideoManagerFactory create(Provider<ActivityManager> activityManagerProvider) {
    return new ActivityModule_ProvideAgoraVideoManagerFactory(activityManagerProvider);
  }

  public static AgoraVideoManager provideAgoraVideoManager(ActivityManager activityManager) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideAgoraVideoManager(activityManager));
  }
}
