/*
 * Sets WhoMessagingService's dependencies by direct field writes, one static setter per field. The
 * component uses these setters when the service is injected at creation. Ten of the fields are
 * Lazy handles, one per notification kind. Because of them, a notification object is built only
 * when the service first calls get() on its handle, not while the service starts. The coroutine
 * scope comes from the binding qualified by ApplicationScope.
 */
package com.lordavex.who.services.notification;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.notification.UpdatePushTokenUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import com.lordavex.who.di.ApplicationScope;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineScope;

@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
public final class WhoMessagingService_MembersInjector implements MembersInjector<WhoMessagingService> {
  /**
   * Left empty because the individual setters below do the field writes; calling this on its own
   * changes nothing.
   */
  @Override
  public void injectMembers(WhoMessagingService instance) {
    // Members are set through the static inject methods.
  }

  /**
   * Writes the field as passed, with no null check; a null argument leaves the service without a
   * push-token use case.
   */
  public static void injectUpdatePushTokenUseCase(WhoMessagingService instance,
      UpdatePushTokenUseCase updatePushTokenUseCase) {
    instance.updatePushTokenUseCase = updatePushTokenUseCase;
  }

  /**
   * The field signature ties this setter to the externalScope field. The ApplicationScope
   * qualifier makes it receive the CoroutineScope bound under that qualifier, not an unqualified
   * scope.
   */
  @InjectedFieldSignature("com.lordavex.who.services.notification.WhoMessagingService.externalScope")
  @ApplicationScope
  public static void injectExternalScope(WhoMessagingService instance, CoroutineScope externalScope) {
    instance.externalScope = externalScope;
  }

  /**
   * Stores the handle without calling get(), so no daily-login notification is built here. With
   * dagger.Lazy, the first get() by the service builds the object and later calls return that same
   * instance.
   */
  public static void injectDailyLoginNotificationLazy(WhoMessagingService instance,
      Lazy dailyLoginNotificationLazy) {
    instance.dailyLoginNotificationLazy = dailyLoginNotificationLazy;
  }

  public static void injectCoinEarningNotificationLazy(WhoMessagingService instance,
      Lazy coinEarningNotificationLazy) {
    instance.coinEarningNotificationLazy = coinEarningNotificationLazy;
  }

  public static void injectMessageNotificationLazy(WhoMessagingService instance,
      Lazy messageNotificationLazy) {
    instance.messageNotificationLazy = messageNotificationLazy;
  }

  /**
   * Same deferral as the other handles: the live-stream notification and its own dependencies are
   * only created on the first get().
   */
  public static void injectLiveStreamNotificationLazy(WhoMessagingService instance,
      Lazy liveStreamNotificationLazy) {
    instance.liveStreamNotificationLazy = liveStreamNotificationLazy;
  }

  public static void injectPrivateCallNotificationLazy(WhoMessagingService instance,
      Lazy privateCallNotificationLazy) {
    instance.privateCallNotificationLazy = privateCallNotificationLazy;
  }

  public static void injectPremiumMediaNotificationLazy(WhoMessagingService instance,
      Lazy premiumMediaNotificationLazy) {
    instance.premiumMediaNotificationLazy = premiumMediaNotificationLazy;
  }

  public static void injectBecomeStreamerNotificationLazy(WhoMessagingService instance,
      Lazy becomeStreamerNotificationLazy) {
    instance.becomeStreamerNotificationLazy = becomeStreamerNotificationLazy;
  }

  public static void injectSubscriptionPaymentNotificationLazy(WhoMessagingService instance,
      Lazy subscriptionPaymentNotificationLazy) {
    instance.subscriptionPaymentNotificationLazy = subscriptionPaymentNotificationLazy;
  }

  public static void injectSubscriptionOfferNotificationLazy(WhoMessagingService instance,
      Lazy subscriptionOfferNotificationLazy) {
    instance.subscriptionOfferNotificationLazy = subscriptionOfferNotificationLazy;
  }

  /**
   * Last of the Lazy setters; like the others, it only stores the handle, and the service decides
   * when to resolve it.
   */
  public static void injectHybridPageNavigatorNotificationLazy(WhoMessagingService instance,
      Lazy hybridPageNavigatorNotificationLazy) {
    instance.hybridPageNavigatorNotificationLazy = hybridPageNavigatorNotificationLazy;
  }

  /**
   * Plain field write. The serializer is resolved immediately, unlike the Lazy notification
   * handles.
   */
  public static void injectJsonSerializer(WhoMessagingService instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  /**
   * Stores the session manager as given, overwriting any earlier value.
   */
  public static void injectAppSessionManager(WhoMessagingService instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
