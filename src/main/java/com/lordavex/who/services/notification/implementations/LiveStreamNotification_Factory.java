/*
 * Builds LiveStreamNotification. The stream session manager and JSON serializer are passed through
 * the constructor, and the four BaseNotification fields are set afterwards through the base
 * class's static setters. get() reads all six providers each time it is called and returns a new,
 * fully wired notification. The two constructor dependencies are fixed from creation, while the
 * base fields only become available once get() has finished.
 */
package com.lordavex.who.services.notification.implementations;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.services.notification.BaseNotification_MembersInjector;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.CustomInAppNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LiveStreamNotification_Factory implements Factory<LiveStreamNotification> {
  private Provider<StreamSessionManager> streamSessionManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public LiveStreamNotification get() {
    // Arguments are evaluated left to right, so the stream session manager is fetched before the
    // serializer. Both are fetched before any base field is written.
    LiveStreamNotification instance = newInstance(streamSessionManagerProvider.get(), jsonSerializerProvider.get());
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // The context comes from the provider bound under the application-context qualifier listed on
    // the class.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Passes the two dependencies straight to the constructor in the same order. A notification made
   * here directly still needs the BaseNotification setters applied.
   */
  public static LiveStreamNotification newInstance(StreamSessionManager streamSessionManager,
      JsonSerializer jsonSerializer) {
    return new LiveStreamNotification(streamSessionManager, jsonSerializer);
  }
}
