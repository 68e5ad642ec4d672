/*
 * Builds CoinEarningNotification. The class has a no-argument constructor, so newInstance takes
 * nothing, and get() then fills the four fields inherited from BaseNotification through the base
 * class's setters. A new notification is created and wired on every get() call, with each
 * dependency fetched from its provider at that time.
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
public final class CoinEarningNotification_Factory implements Factory<CoinEarningNotification> {
  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public CoinEarningNotification get() {
    // The object must exist before the setters can write its fields. During the constructor, those
    // inherited fields are still unset.
    CoinEarningNotification instance = newInstance();
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // Context is set last. Its provider is the one bound under the application-context qualifier
    // named in the class metadata.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Plain constructor call with no dependencies. The result still lacks the base fields until the
   * setters run.
   */
  public static CoinEarningNotification newInstance() {
    return new CoinEarningNotification();
  }
}
