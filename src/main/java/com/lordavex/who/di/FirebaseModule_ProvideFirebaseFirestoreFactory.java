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
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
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
public final class FirebaseModule_ProvideFirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  private final Provider<FirebaseApp> firebaseAppProvider;

  private final Provider<FirebaseFirestoreSettings> settingsProvider;

  private FirebaseModule_ProvideFirebaseFirestoreFactory(Provider<FirebaseApp> firebaseAppProvider, Provider<FirebaseFirestoreSettings> settingsProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FirebaseFirestore get() {
    return provideFirebaseFirestore(firebaseAppProvider.get(), settingsProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseFirestoreFactory create(Provider<FirebaseApp> firebaseAppProvider, Provider<FirebaseFirestoreSettings> settingsProvider) {
    return new FirebaseModule_ProvideFirebaseFirestoreFactory(firebaseAppProvider, settingsProvider);
  }

  public static FirebaseFirestore provideFirebaseFirestore(FirebaseApp firebaseApp, FirebaseFirestoreSettings settings) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseFirestore(firebaseApp, settings));
  }
}
