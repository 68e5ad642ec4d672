/*
 * Builds AppUpdateNotification in two steps. newInstance runs the no-argument constructor, then
 * get() fills the four fields shared through BaseNotification using the base class's static
 * setters. Each get() asks every provider again, so whether the injected objects are shared
 * depends on how those providers are scoped.
 */
package com.lordavex.who.services.notification.implementations;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.services.notification.BaseNotification_MembersInjector;
import com.lordavex.who.utilities.CustomInAppNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppUpdateNotification_Factory implements Factory<AppUpdateNotification> {
  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public AppUpdateNotification get() {
    // Construction comes first because the setters write fields of an existing object. This means
    // the constructor runs while those base fields are still unset.
    AppUpdateNotification instance = newInstance();
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // Context is set last. Its binding is the one qualified as the application context, as listed
    // in the class's qualifier metadata.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Creates a bare notification with none of the base fields set. Callers using it directly must
   * apply the BaseNotification setters themselves.
   */
  public static AppUpdateNotification newInstance() {
    return new AppUpdateNotification();
  }
}
