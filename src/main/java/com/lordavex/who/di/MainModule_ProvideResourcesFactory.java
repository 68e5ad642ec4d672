package com.lordavex.who.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideResourcesFactory implements Factory<Resources> {
  private Provider<Context> contextProvider;

  @Override
  public Resources get() {
    // The context is resolved per call, so configuration comes from the bound context.
    return provideResources(contextProvider.get());
  }

  /**
   * Static entry point taking the context directly.
   */
  public static Resources provideResources(Context context) {
    return Preconditions.d(MainModule.INSTANCE.provideResources(context));
  }
}
