package com.lordavex.who.di;

import android.app.ActivityManager;
import android.content.Context;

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
public final class ActivityModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final Provider<Context> contextProvider;

  private ActivityModule_ProvideActivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(contextProvider.get());
  }

  public static ActivityModule_ProvideActivityManagerFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvideActivityManagerFactory(contextProvider);
  }

  public static ActivityManager provideActivityManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideActivityManager(context));
  }
}
