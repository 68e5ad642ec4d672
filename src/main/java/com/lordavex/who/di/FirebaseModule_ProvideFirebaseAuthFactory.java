package com.lordavex.who.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private Provider<FirebaseApp> firebaseAppProvider;

  @Override
  public FirebaseAuth get() {
    // The app is resolved on each call, so the Auth instance is bound to that app.
    return provideFirebaseAuth(firebaseAppProvider.get());
  }

  /**
   * Static entry point taking the app directly.
   */
  public static FirebaseAuth provideFirebaseAuth(FirebaseApp firebaseApp) {
    return Preconditions.d(FirebaseModule.INSTANCE.provideFirebaseAuth(firebaseApp));
  }
}
