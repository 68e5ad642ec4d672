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
public final class MainModule_ProvideAdMediationManagerFactory implements Factory<AdMediationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private MainModule_ProvideAdMediationManagerFactory(Provider<Context> contextProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public AdMediationManager get() {
    return provideAdMediationManager(contextProvider.get(), appSessionManagerProvider.get());
  }

  public static MainModule_ProvideAdMediationManagerFactory create(Provider<Context> contextProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    return new MainModule_ProvideAdMediationManagerFactory(contextProvider, appSessionManagerProvider);
  }

  public static AdMediationManager provideAdMediationManager(Context context, AppSessionManager appSessionManager) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideAdMediationManager(context, appSessionManager));
  }
}
