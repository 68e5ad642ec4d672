/*
 * Dagger factory for LiveStreamMessageTranslationManager. It holds providers for a Context and an
 * AppSessionManager, and on each get it builds a new manager from their current values. The
 * qualifier metadata names Hilt's ApplicationContext, so the Context supplied is the application
 * context, not an activity.
 */
package com.lordavex.who.utilities;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveStreamMessageTranslationManager_Factory implements Factory<LiveStreamMessageTranslationManager> {
  // Supplies the ApplicationContext-qualified Context.
  private Provider<Context> contextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  public LiveStreamMessageTranslationManager_Factory(Provider<Context> contextProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  // Parameters come in constructor order: context first, then the session manager.
  public static LiveStreamMessageTranslationManager_Factory create(
      Provider<Context> contextProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    return new LiveStreamMessageTranslationManager_Factory(contextProvider, appSessionManagerProvider);
  }

  @Override
  public LiveStreamMessageTranslationManager get() {
    // Both providers, assigned by the constructor, are resolved on each call.
    return newInstance(contextProvider.get(), appSessionManagerProvider.get());
  }

  // Skips the providers when both values are already in hand. To match what get supplies, the
  // context passed here should be the application context.
  public static LiveStreamMessageTranslationManager newInstance(Context context,
      AppSessionManager appSessionManager) {
    return new LiveStreamMessageTranslationManager(context, appSessionManager);
  }
}
