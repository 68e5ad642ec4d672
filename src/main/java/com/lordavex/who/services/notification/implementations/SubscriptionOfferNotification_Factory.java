/*
 * Builds SubscriptionOfferNotification objects in two steps: newInstance passes a serializer to
 * the constructor, and then four base-class fields are set through
 * BaseNotification_MembersInjector. The constructor has to run first because every setter writes
 * into the instance it returns. The scope metadata names no scope, so each get() call returns a
 * new notification object.
 */
package com.lordavex.who.services.notification.implementations;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.converter.JsonSerializer;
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
public final class SubscriptionOfferNotification_Factory implements Factory<SubscriptionOfferNotification> {
  private Provider<JsonSerializer> serializerProvider;

  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public SubscriptionOfferNotification get() {
    // Only the serializer is a constructor argument. The custom in-app notification manager,
    // analytics event manager, notification manager and context are written as fields afterwards.
    SubscriptionOfferNotification instance = newInstance(serializerProvider.get());
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static, so a caller that already holds a serializer can build the object without the
   * providers. An object built this way has none of the four base fields set.
   */
  public static SubscriptionOfferNotification newInstance(JsonSerializer serializer) {
    return new SubscriptionOfferNotification(serializer);
  }
}
