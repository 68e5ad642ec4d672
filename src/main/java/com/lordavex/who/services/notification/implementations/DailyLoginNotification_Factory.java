/*
 * Builds DailyLoginNotification. newInstance calls the no-argument constructor, then get() writes
 * the four BaseNotification fields using the base class's static setters. Every call to get()
 * constructs a fresh notification and reads each provider once, so sharing of the injected objects
 * follows the providers' own scoping.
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
public final class DailyLoginNotification_Factory implements Factory<DailyLoginNotification> {
  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public DailyLoginNotification get() {
    // Construction precedes injection because the setters need a target object. Code in the
    // constructor therefore sees the base fields unset.
    DailyLoginNotification instance = newInstance();
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // The context written here is the one qualified as the application context, per the class's
    // qualifier metadata.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Returns a notification with no base fields set. It is wired only when get() or a caller
   * applies the BaseNotification setters.
   */
  public static DailyLoginNotification newInstance() {
    return new DailyLoginNotification();
  }
}
