package com.lordavex.who.di;

import android.content.Context;
import com.lordavex.who.agora.AgoraMessageManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;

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
public final class MainModule_ProvideAgoraMessageManagerFactory implements Factory<AgoraMessageManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private MainModule_ProvideAgoraMessageManagerFactory(Provider<Context> contextProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider) {
    this.contextProvider = contextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
  }

  @Override
  public AgoraMessageManager get() {
    return provideAgoraMessageManager(contextProvider.get(), appSessionManagerProvider.get(), warningErrorMessageManagerProvider.get());
  }

  public static MainModule_ProvideAgoraMessageManagerFactory create(Provider<Context> contextProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider) {
    return new MainModule_ProvideAgoraMessageManagerFactory(contextProvider, appSessionManagerProvider, warningErrorMessageManagerProvider);
  }

  public static AgoraMessageManager provideAgoraMessageManager(Context context, AppSessionManager appSessionManager, WarningErrorMessageManager warningErrorMessageManager) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideAgoraMessageManager(context, appSessionManager, warningErrorMessageManager));
  }
}
