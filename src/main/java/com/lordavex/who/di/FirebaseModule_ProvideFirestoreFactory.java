/*
 * Builds the FirebaseFirestore instance from two injected inputs, a FirebaseApp and a
 * FirebaseFirestoreSettings. get() resolves the app provider first and the settings provider
 * second. It hands both values to the static provideFirestore, which forwards them to
 * FirebaseModule.provideFirebaseFirestore and passes the result through Preconditions.d.
 */
package com.lordavex.who.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseModule_ProvideFirestoreFactory implements Factory<FirebaseFirestore> {
  /**
   * The factory keeps providers rather than values, so every get() asks them again. Whether that
   * call yields a shared object depends on how those bindings are scoped.
   */
  private Provider<FirebaseApp> firebaseAppProvider;

  private Provider<FirebaseFirestoreSettings> firestoreSettingsProvider;

  public FirebaseModule_ProvideFirestoreFactory(Provider<FirebaseApp> firebaseAppProvider,
      Provider<FirebaseFirestoreSettings> firestoreSettingsProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
    this.firestoreSettingsProvider = firestoreSettingsProvider;
  }

  public static FirebaseModule_ProvideFirestoreFactory create(
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<FirebaseFirestoreSettings> firestoreSettingsProvider) {
    return new FirebaseModule_ProvideFirestoreFactory(firebaseAppProvider, firestoreSettingsProvider);
  }

  @Override
  public FirebaseFirestore get() {
    return provideFirestore(firebaseAppProvider.get(), firestoreSettingsProvider.get());
  }

  /**
   * This can be called without a factory instance when the app and the settings are already at
   * hand.
   */
  public static FirebaseFirestore provideFirestore(FirebaseApp firebaseApp,
      FirebaseFirestoreSettings firestoreSettings) {
    return Preconditions.d(FirebaseModule.INSTANCE.provideFirebaseFirestore(firebaseApp, firestoreSettings));
  }
}
