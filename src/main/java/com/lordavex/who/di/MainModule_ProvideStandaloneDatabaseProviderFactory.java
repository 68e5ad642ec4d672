package com.lordavex.who.di;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideStandaloneDatabaseProviderFactory implements Factory<StandaloneDatabaseProvider> {
  private Provider<Context> contextProvider;

  @Override
  public StandaloneDatabaseProvider get() {
    // The context is resolved per call; the voice message cache depends on this provider.
    return provideStandaloneDatabaseProvider(contextProvider.get());
  }

  /**
   * Static entry point taking the context directly.
   */
  public static StandaloneDatabaseProvider provideStandaloneDatabaseProvider(Context context) {
    return Preconditions.d(MainModule.INSTANCE.provideStandaloneDatabaseProvider(context));
  }
}
