package com.lordavex.who.di;

import android.content.Context;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideAdMediationManagerFactory implements Factory<AdMediationManager> {
  private Provider<Context> contextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public AdMediationManager get() {
    // Both dependencies are resolved on every call, so this factory adds no caching of its own.
    return provideAdMediationManager(contextProvider.get(), appSessionManagerProvider.get());
  }

  /**
   * Static entry point; the argument order (context, session manager) must match the module
   * method.
   */
  public static AdMediationManager provideAdMediationManager(Context context,
      AppSessionManager appSessionManager) {
    return Preconditions.d(MainModule.INSTANCE.provideAdMediationManager(context, appSessionManager));
  }
}
