/*
 * Builds PremiumMediaNotification. A premium-media cancel use case and the push-notification event
 * manager go through the constructor, and the four BaseNotification fields are filled after
 * construction by the base class's setters. Each get() queries all six providers and returns a
 * newly constructed notification. Any sharing of the injected objects between notifications
 * therefore comes from the providers, not from this factory.
 */
package com.lordavex.who.services.notification.implementations;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.notification.PushNotificationEventManager;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaCancelUseCase;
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
public final class PremiumMediaNotification_Factory implements Factory<PremiumMediaNotification> {
  private Provider<PremiumMediaCancelUseCase> premiumMediaCancelUseCaseProvider;

  private Provider<PushNotificationEventManager> pushNotificationEventManagerProvider;

  private Provider<CustomInAppNotificationManager> customInAppNotificationManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<Context> contextProvider;

  @Override
  public PremiumMediaNotification get() {
    // The cancel use case is fetched before the event manager, following left-to-right argument
    // evaluation. Construction finishes before any base setter runs, so the constructor sees those
    // fields unset.
    PremiumMediaNotification instance = newInstance(premiumMediaCancelUseCaseProvider.get(), pushNotificationEventManagerProvider.get());
    BaseNotification_MembersInjector.injectCustomInAppNotificationManager(instance, customInAppNotificationManagerProvider.get());
    BaseNotification_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    BaseNotification_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    // The final write supplies the context bound under the application-context qualifier.
    BaseNotification_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Directly constructs the notification from its two dependencies. Its base fields remain unset
   * until the setters run.
   */
  public static PremiumMediaNotification newInstance(
      PremiumMediaCancelUseCase premiumMediaCancelUseCase,
      PushNotificationEventManager pushNotificationEventManager) {
    return new PremiumMediaNotification(premiumMediaCancelUseCase, pushNotificationEventManager);
  }
}
