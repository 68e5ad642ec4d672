package com.lordavex.who.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private Provider<Context> contextProvider;

  @Override
  public FirebaseAnalytics get() {
    // The context is fetched on each call, so this factory never caches the analytics instance
    // itself.
    return provideFirebaseAnalytics(contextProvider.get());
  }

  /**
   * Static entry point for components that already hold a context.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    return Preconditions.d(FirebaseModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}
