package com.lordavex.who.di;

import androidx.startup.AppInitializer;
import com.google.firebase.FirebaseApp;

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
public final class FirebaseModule_ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
  private final Provider<AppInitializer> appInitializerProvider;

  private FirebaseModule_ProvideFirebaseAppFactory(Provider<AppInitializer> appInitializerProvider) {
    this.appInitializerProvider = appInitializerProvider;
  }

  @Override
  public FirebaseApp get() {
    return provideFirebaseApp(appInitializerProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAppFactory create(Provider<AppInitializer> appInitializerProvider) {
    return new FirebaseModule_ProvideFirebaseAppFactory(appInitializerProvider);
  }

  public static FirebaseApp provideFirebaseApp(AppInitializer appInitializer) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseApp(appInitializer));
  }
}
