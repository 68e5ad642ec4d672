package com.lordavex.who.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private Provider<Context> contextProvider;

  @Override
  public ConnectivityManager get() {
    // The context is resolved on every call, so whichever context is bound decides the service
    // lookup.
    return provideConnectivityManager(contextProvider.get());
  }

  /**
   * Static entry point taking the context directly.
   */
  public static ConnectivityManager provideConnectivityManager(Context context) {
    return Preconditions.d(MainModule.INSTANCE.provideConnectivityManager(context));
  }
}
