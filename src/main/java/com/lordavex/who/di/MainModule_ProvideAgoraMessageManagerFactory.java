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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideAgoraMessageManagerFactory implements Factory<AgoraMessageManager> {
  private Provider<Context> contextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  @Override
  public AgoraMessageManager get() {
    // All three providers are queried on each call in the order the module expects.
    return provideAgoraMessageManager(contextProvider.get(), appSessionManagerProvider.get(), warningErrorMessageManagerProvider.get());
  }

  /**
   * Static entry point; the argument order (context, session manager, warning and error manager)
   * must match the module signature.
   */
  public static AgoraMessageManager provideAgoraMessageManager(Context context,
      AppSessionManager appSessionManager, WarningErrorMessageManager warningErrorMessageManager) {
    return Preconditions.d(MainModule.INSTANCE.provideAgoraMessageManager(context, appSessionManager, warningErrorMessageManager));
  }
}
