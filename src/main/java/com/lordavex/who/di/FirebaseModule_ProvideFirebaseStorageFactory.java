package com.lordavex.who.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseModule_ProvideFirebaseStorageFactory implements Factory<FirebaseStorage> {
  private Provider<FirebaseApp> firebaseAppProvider;

  @Override
  public FirebaseStorage get() {
    // The app is resolved per call, so storage always targets that app instance.
    return provideFirebaseStorage(firebaseAppProvider.get());
  }

  /**
   * Static entry point taking the app directly.
   */
  public static FirebaseStorage provideFirebaseStorage(FirebaseApp firebaseApp) {
    return Preconditions.d(FirebaseModule.INSTANCE.provideFirebaseStorage(firebaseApp));
  }
}
