/*
 * Builds BecomeStreamerNotification. The push-notification event manager is passed through the
 * constructor, and the four BaseNotification fields are written afterwards by the base class's
 * setters. Each get() reads all five providers, so one call yields a fully wired object, and
 * repeated calls yield separate objects unless the providers themselves return shared ones.
 */
package com.lordavex.who.services.notification.implementations;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.notification.PushNotificationEventManager;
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
public final class BecomeStreamerNotification_Factory implements Factory<BecomeStreamerNotification> {
  private Provider<PushNotificationEventManager> pushNotificationEventManagerProvider;

  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public BecomeStreamerNotification get() {
    // The constructor dependency is fetched first. The remaining four providers are read only
    // after the object exists, in the order in-app manager, analytics, notification manager,
    // context.
    BecomeStreamerNotification instance = newInstance(pushNotificationEventManagerProvider.get());
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // After this line, all four base fields are set, so the returned notification is ready for
    // use.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets only the constructor dependency. An object made here directly keeps its base fields unset
   * until the BaseNotification setters are called on it.
   */
  public static BecomeStreamerNotification newInstance(
      PushNotificationEventManager pushNotificationEventManager) {
    return new BecomeStreamerNotification(pushNotificationEventManager);
  }
}
