/*
 * Builds HybridPageNavigatorNotification. The constructor takes no arguments, so get() creates the
 * object through newInstance and then supplies the four dependencies inherited from
 * BaseNotification via the base class's setters. Each get() produces a separately constructed
 * notification, with every provider queried once per call.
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
public final class HybridPageNavigatorNotification_Factory implements Factory<HybridPageNavigatorNotification> {
  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public HybridPageNavigatorNotification get() {
    // The object is created before any provider is read. The four setter calls that follow write
    // into this existing instance.
    HybridPageNavigatorNotification instance = newInstance();
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // The last write sets the context, using the binding qualified as the application context.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Creates the notification with default base fields. They remain unset until the setters in
   * get() or equivalent calls run.
   */
  public static HybridPageNavigatorNotification newInstance() {
    return new HybridPageNavigatorNotification();
  }
}
