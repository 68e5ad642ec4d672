package com.lordavex.who.di;

import android.content.Context;

import androidx.startup.AppInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideAppInitializerFactory implements Factory<AppInitializer> {
  private Provider<Context> contextProvider;

  @Override
  public AppInitializer get() {
    // The context is resolved per call; FirebaseApp creation depends on this object.
    return provideAppInitializer(contextProvider.get());
  }

  /**
   * Static entry point taking the context directly.
   */
  public static AppInitializer provideAppInitializer(Context context) {
    return Preconditions.d(MainModule.INSTANCE.provideAppInitializer(context));
  }
}
