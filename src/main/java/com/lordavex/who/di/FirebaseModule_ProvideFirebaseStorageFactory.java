package com.lordavex.who.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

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
public final class FirebaseModule_ProvideFirebaseStorageFactory implements Factory<FirebaseStorage> {
  private final Provider<FirebaseApp> firebaseAppProvider;

  private FirebaseModule_ProvideFirebaseStorageFactory(Provider<FirebaseApp> firebaseAppProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseStorage get() {
    return provideFirebaseStorage(firebaseAppProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseStorageFactory create(Provider<FirebaseApp> firebaseAppProvider) {
    return new FirebaseModule_ProvideFirebaseStorageFactory(firebaseAppProvider);
  }

  public static FirebaseStorage provideFirebaseStorage(FirebaseApp firebaseApp) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseStorage(firebaseApp));
  }
}
