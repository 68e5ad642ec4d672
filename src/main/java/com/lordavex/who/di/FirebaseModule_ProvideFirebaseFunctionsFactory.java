package com.lordavex.who.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseModule_ProvideFirebaseFunctionsFactory implements Factory<FirebaseFunctions> {
  private Provider<FirebaseApp> firebaseAppProvider;

  @Override
  public FirebaseFunctions get() {
    // The app is resolved per call, so Functions always targets that app instance.
    return provideFirebaseFunctions(firebaseAppProvider.get());
  }

  /**
   * Static entry point taking the app directly.
   */
  public static FirebaseFunctions provideFirebaseFunctions(FirebaseApp firebaseApp) {
    return Preconditions.d(FirebaseModule.INSTANCE.provideFirebaseFunctions(firebaseApp));
  }
}
