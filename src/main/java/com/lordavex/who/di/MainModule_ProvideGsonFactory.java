package com.lordavex.who.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    // Same path as the static method.
    return provideGson();
  }

  /**
   * Static entry point; the JSON serializer is built on top of this.
   */
  public static Gson provideGson() {
    return Preconditions.d(MainModule.INSTANCE.provideGson());
  }

  /**
   * Holds one shared factory, created lazily.
   */
  private static final class InstanceHolder {
    static final MainModule_ProvideGsonFactory INSTANCE = new MainModule_ProvideGsonFactory();
  }
}
