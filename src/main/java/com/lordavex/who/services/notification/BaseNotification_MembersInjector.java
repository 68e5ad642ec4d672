/*
 * Fills the four dependencies shared by every BaseNotification by writing its fields directly, one
 * static setter per field. This lets the notification factories finish any subclass after its
 * constructor has run. The Context setter carries the ApplicationContext qualifier, so the Context
 * it receives is the one bound under that qualifier.
 */
package com.lordavex.who.services.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.utilities.CustomInAppNotificationManager;

import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseNotification_MembersInjector implements MembersInjector<BaseNotification> {
  @Override
  public void injectMembers(BaseNotification instance) {
    // Members are set through the static inject methods.
  }

  /**
   * Each setter overwrites the field as given, with no null check, so passing null leaves the
   * field null.
   */
  public static void injectCustomInAppNotificationManager(BaseNotification instance,
      CustomInAppNotificationManager customInAppNotificationManager) {
    instance.customInAppNotificationManager = customInAppNotificationManager;
  }

  public static void injectAnalyticsEventManager(BaseNotification instance,
      AnalyticsEventManager analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }

  public static void injectNotificationManager(BaseNotification instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * The field signature names the exact field this fills. The qualifier selects the Context bound
   * under ApplicationContext rather than an unqualified Context.
   */
  @InjectedFieldSignature("com.lordavex.who.services.notification.BaseNotification.context")
  @ApplicationContext
  public static void injectContext(BaseNotification instance, Context context) {
    instance.context = context;
  }
}
