package com.lordavex.who.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private Provider<Context> contextProvider;

  @Override
  public NotificationManager get() {
    // The context is resolved on each call; the bound context decides the lookup.
    return provideNotificationManager(contextProvider.get());
  }

  /**
   * Static entry point taking the context directly.
   */
  public static NotificationManager provideNotificationManager(Context context) {
    return Preconditions.d(MainModule.INSTANCE.provideNotificationManager(context));
  }
}
