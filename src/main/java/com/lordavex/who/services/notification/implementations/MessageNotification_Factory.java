/*
 * Builds MessageNotification for Dagger. The constructor or create stores six providers. Each
 * get() builds the notification with the session manager and push-notification event manager as
 * constructor arguments, then writes the four BaseNotification fields through the base class's
 * setters. The providers are read on every get() call, not at construction, so one factory can
 * hand out many notifications, each wired with whatever the providers return at that moment.
 */
package com.lordavex.who.services.notification.implementations;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.notification.PushNotificationEventManager;
import com.lordavex.who.services.notification.BaseNotification_MembersInjector;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CustomInAppNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MessageNotification_Factory implements Factory<MessageNotification> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<PushNotificationEventManager> pushNotificationEventManagerProvider;

  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  /**
   * Only stores the providers; nothing is fetched yet. The parameter order must match create and
   * the field assignments, because all six share only two distinct roles: the first two feed the
   * constructor, and the last four feed the base setters.
   */
  public MessageNotification_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<PushNotificationEventManager> pushNotificationEventManagerProvider,
      Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.pushNotificationEventManagerProvider = pushNotificationEventManagerProvider;
    this.customInAppNotificationManagerProvider = customInAppNotificationManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static equivalent of the constructor with the same parameter order. Like the constructor, it
   * reads no provider until get() is called.
   */
  public static MessageNotification_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<PushNotificationEventManager> pushNotificationEventManagerProvider,
      Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    return new MessageNotification_Factory(appSessionManagerProvider, pushNotificationEventManagerProvider, customInAppNotificationManagerProvider, analyticsEventManagerProvider, notificationManagerProvider, contextProvider);
  }

  @Override
  public MessageNotification get() {
    // The session manager is fetched before the event manager because Java evaluates arguments
    // left to right. Both are fetched before any base field is set.
    MessageNotification instance = newInstance(appSessionManagerProvider.get(), pushNotificationEventManagerProvider.get());
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // Context is written last. Its provider is bound under the application-context qualifier named
    // in the class metadata.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Builds the notification with only its two constructor dependencies. The four base fields stay
   * unset until the BaseNotification setters are applied.
   */
  public static MessageNotification newInstance(AppSessionManager appSessionManager,
      PushNotificationEventManager pushNotificationEventManager) {
    return new MessageNotification(appSessionManager, pushNotificationEventManager);
  }
}
