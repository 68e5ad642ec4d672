package com.lordavex.who.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    // Delegates to the static method so both routes agree.
    return provideFirebaseCrashlytics();
  }

  /**
   * Static entry point callable without a factory instance.
   */
  public static FirebaseCrashlytics provideFirebaseCrashlytics() {
    return Preconditions.d(FirebaseModule.INSTANCE.provideFirebaseCrashlytics());
  }

  /**
   * Holds one shared factory, created lazily when this holder class loads.
   */
  private static final class InstanceHolder {
    static final FirebaseModule_ProvideFirebaseCrashlyticsFactory INSTANCE = new FirebaseModule_ProvideFirebaseCrashlyticsFactory();
  }
}
