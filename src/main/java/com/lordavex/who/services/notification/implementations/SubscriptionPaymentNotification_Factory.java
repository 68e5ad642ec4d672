/*
 * Produces SubscriptionPaymentNotification objects. The constructor or create() stores four
 * providers, and each get() builds a fresh instance with the no-argument constructor. It then asks
 * each provider for one value and writes that value into a base-class field through
 * BaseNotification_MembersInjector. No dependency goes through the constructor, so the object is
 * incomplete until all four setters have run. The scope metadata names no scope, so nothing is
 * cached between get() calls.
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
public final class SubscriptionPaymentNotification_Factory implements Factory<SubscriptionPaymentNotification> {
  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs.
   */
  public SubscriptionPaymentNotification_Factory(
      Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    this.customInAppNotificationManagerProvider = customInAppNotificationManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static equivalent of the constructor. It keeps the same four providers in the same order.
   */
  public static SubscriptionPaymentNotification_Factory create(
      Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    return new SubscriptionPaymentNotification_Factory(customInAppNotificationManagerProvider, analyticsEventManagerProvider, notificationManagerProvider, contextProvider);
  }

  @Override
  public SubscriptionPaymentNotification get() {
    // The instance starts with no dependencies, and its base fields stay unset until the four
    // injection calls below have run.
    SubscriptionPaymentNotification instance = newInstance();
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Returns a bare instance with none of the four base fields set. A caller that uses it directly
   * must inject those fields itself.
   */
  public static SubscriptionPaymentNotification newInstance() {
    return new SubscriptionPaymentNotification();
  }
}
