package com.lordavex.who.di;

import android.content.Context;
import android.media.MediaRouter;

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
public final class ActivityModule_ProvideMediaRouterFactory implements Factory<MediaRouter> {
  private final Provider<Context> contextProvider;

  private ActivityModule_ProvideMediaRouterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRouter get() {
    return provideMediaRouter(contextProvider.get());
  }

  public static ActivityModule_ProvideMediaRouterFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvideMediaRouterFactory(contextProvider);
  }

  public static MediaRouter provideMediaRouter(Context context) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideMediaRouter(context));
  }
}
