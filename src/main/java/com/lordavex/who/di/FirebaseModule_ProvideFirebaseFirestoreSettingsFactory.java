package com.lordavex.who.di;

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
public final class FirebaseModule_ProvideFirebaseFirestoreSettingsFactory implements Factory<FirebaseFirestoreSettings> {
  @Override
  public FirebaseFirestoreSettings get() {
    return provideFirebaseFirestoreSettings();
  }

  public static FirebaseModule_ProvideFirebaseFirestoreSettingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFirestoreSettings provideFirebaseFirestoreSettings() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseFirestoreSettings());
  }

  private static final class InstanceHolder {
    static final FirebaseModule_ProvideFirebaseFirestoreSettingsFactory INSTANCE = new FirebaseModule_ProvideFirebaseFirestoreSettingsFactory();
  }
}
