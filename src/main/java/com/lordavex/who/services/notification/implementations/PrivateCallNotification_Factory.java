/*
 * Builds PrivateCallNotification. The session manager, private call manager and JSON serializer
 * are passed to the constructor, after which get() sets the four BaseNotification fields through
 * the base class's static setters. All seven providers are read on each get() call, so every call
 * yields a separately constructed and fully wired notification.
 */
package com.lordavex.who.services.notification.implementations;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.converter.JsonSerializer;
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
public final class PrivateCallNotification_Factory implements Factory<PrivateCallNotification> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<PrivateCallManager> privateCallManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public PrivateCallNotification get() {
    // The three constructor dependencies are fetched left to right: session manager, private call
    // manager, serializer. All three are fetched before the object exists and before any base
    // field is written.
    PrivateCallNotification instance = newInstance(appSessionManagerProvider.get(), privateCallManagerProvider.get(), jsonSerializerProvider.get());
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // Context goes in last, taken from the binding qualified as the application context.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Passes the three dependencies to the constructor in the same order as get(). The returned
   * object still lacks its base fields until the BaseNotification setters are called on it.
   */
  public static PrivateCallNotification newInstance(AppSessionManager appSessionManager,
      PrivateCallManager privateCallManager, JsonSerializer jsonSerializer) {
    return new PrivateCallNotification(appSessionManager, privateCallManager, jsonSerializer);
  }
}
