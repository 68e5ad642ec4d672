package com.lordavex.who.di;

import android.content.Context;
import androidx.startup.AppInitializer;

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
public final class MainModule_ProvideAppInitializerFactory implements Factory<AppInitializer> {
  private final Provider<Context> contextProvider;

  private MainModule_ProvideAppInitializerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInitializer get() {
    return provideAppInitializer(contextProvider.get());
  }

  public static MainModule_ProvideAppInitializerFactory create(Provider<Context> contextProvider) {
    return new MainModule_ProvideAppInitializerFactory(contextProvider);
  }

  public static AppInitializer provideAppInitializer(Context context) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideAppInitializer(context));
  }
}
