package com.lordavex.who.di;

import android.content.Context;
import androidx.media3.database.StandaloneDatabaseProvider;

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
public final class MainModule_ProvideStandaloneDatabaseProviderFactory implements Factory<StandaloneDatabaseProvider> {
  private final Provider<Context> contextProvider;

  private MainModule_ProvideStandaloneDatabaseProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StandaloneDatabaseProvider get() {
    return provideStandaloneDatabaseProvider(contextProvider.get());
  }

  public static MainModule_ProvideStandaloneDatabaseProviderFactory create(Provider<Context> contextProvider) {
    return new MainModule_ProvideStandaloneDatabaseProviderFactory(contextProvider);
  }

  public static StandaloneDatabaseProvider provideStandaloneDatabaseProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideStandaloneDatabaseProvider(context));
  }
}
