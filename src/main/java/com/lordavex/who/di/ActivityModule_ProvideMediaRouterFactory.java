package com.lordavex.who.di;

import android.content.Context;
import android.media.MediaRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvideMediaRouterFactory implements Factory<MediaRouter> {
  private Provider<Context> contextProvider;

  public static MediaRouter provideMediaRouter(Context context) {
    // Fails fast if the module returns null.
    return Preconditions.d(ActivityModule.instance.provideMediaRouter(context));
  }

  @Override
  public MediaRouter get() {
    // The context is resolved per call; this factory does no caching.
    return provideMediaRouter(contextProvider.get());
  }
}
