package com.lordavex.who.di;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private Provider<Context> contextProvider;

  public static ActivityManager provideActivityManager(Context context) {
    // Fails fast if the module returns null for this non-nullable binding.
    return Preconditions.d(ActivityModule.instance.provideActivityManager(context));
  }

  @Override
  public ActivityManager get() {
    // Resolves the context each time; the factory itself caches nothing.
    return provideActivityManager(contextProvider.get());
  }
}
