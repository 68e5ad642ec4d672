package com.lordavex.who.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;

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
public final class FirebaseModule_ProvideFirebaseFunctionsFactory implements Factory<FirebaseFunctions> {
  private final Provider<FirebaseApp> firebaseAppProvider;

  private FirebaseModule_ProvideFirebaseFunctionsFactory(Provider<FirebaseApp> firebaseAppProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseFunctions get() {
    return provideFirebaseFunctions(firebaseAppProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseFunctionsFactory create(Provider<FirebaseApp> firebaseAppProvider) {
    return new FirebaseModule_ProvideFirebaseFunctionsFactory(firebaseAppProvider);
  }

  public static FirebaseFunctions provideFirebaseFunctions(FirebaseApp firebaseApp) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseFunctions(firebaseApp));
  }
}
