package com.lordavex.who.di;

import androidx.startup.AppInitializer;

import com.google.firebase.FirebaseApp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseModule_ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
  private Provider<androidx.startup.AppInitializer> appInitializerProvider;

  @Override
  public FirebaseApp get() {
    // The initializer is resolved before the module is called, so startup wiring happens first.
    return provideFirebaseApp(appInitializerProvider.get());
  }

  /**
   * Static entry point for components that already hold an initializer.
   */
  public static FirebaseApp provideFirebaseApp(AppInitializer appInitializer) {
    return Preconditions.d(FirebaseModule.INSTANCE.provideFirebaseApp(appInitializer));
  }
}
