package com.lordavex.who.utilities;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that builds LiveStreamMessageTranslationManager from a Context and the session
 * manager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveStreamMessageTranslationManager_Factory implements Factory<LiveStreamMessageTranslationManager> {
  private Provider<Context> contextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  public LiveStreamMessageTranslationManager_Factory() {
  }

  @Override
  public LiveStreamMessageTranslationManager get() {
    // Both providers are resolved on each call and must be set before get() is used.
    return newInstance(contextProvider.get(), appSessionManagerProvider.get());
  }

  public static LiveStreamMessageTranslationManager newInstance(Context context,
      AppSessionManager appSessionManager) {
    return new LiveStreamMessageTranslationManager(context, appSessionManager);
  }
}
