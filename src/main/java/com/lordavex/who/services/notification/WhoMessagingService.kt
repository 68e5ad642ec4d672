/*
 * Receives Firebase Cloud Messaging token refreshes and messages, and turns message data payloads
 * into on-device notifications. A new token is uploaded on the injected application scope while a
 * session is signed in, with one retry after an exception. Each incoming message is flattened into
 * NotificationData and gap-filled from its visible notification part. It is then dispatched on a
 * main-thread scope owned by the service, which applies the badge count and routes the payload by
 * type to a handler that is built lazily and cached. onDestroy cancels only that local scope.
 */
package com.lordavex.who.services.notification

import com.google.firebase.messaging.RemoteMessage
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.usecase.notification.UpdatePushTokenUseCase
import com.lordavex.who.services.notification.implementations.BecomeStreamerNotification
import com.lordavex.who.services.notification.implementations.CoinEarningNotification
import com.lordavex.who.services.notification.implementations.DailyLoginNotification
import com.lordavex.who.services.notification.implementations.HybridPageNavigatorNotification
import com.lordavex.who.services.notification.implementations.LiveStreamNotification
import com.lordavex.who.services.notification.implementations.MessageNotification
import com.lordavex.who.services.notification.implementations.PremiumMediaNotification
import com.lordavex.who.services.notification.implementations.PrivateCallNotification
import com.lordavex.who.services.notification.implementations.SubscriptionOfferNotification
import com.lordavex.who.services.notification.implementations.SubscriptionPaymentNotification
import com.lordavex.who.utilities.AppSessionManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber

@AndroidEntryPoint
class WhoMessagingService : Hilt_WhoMessagingService() {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var updatePushTokenUseCase: UpdatePushTokenUseCase

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    /**
     * Token uploads launch here rather than on the service's own scope, so cancelling the local
     * scope in onDestroy does not stop them.
     */
    @Inject
    @ApplicationScope
    lateinit var externalScope: CoroutineScope

    /**
     * Each handler is wrapped in dagger Lazy, so it is only constructed when createNotification
     * first asks for its type.
     */
    @Inject
    lateinit var messageNotificationLazy: Lazy<MessageNotification>

    @Inject
    lateinit var subscriptionOfferNotificationLazy: Lazy<SubscriptionOfferNotification>

    @Inject
    lateinit var subscriptionPaymentNotificationLazy: Lazy<SubscriptionPaymentNotification>

    @Inject
    lateinit var coinEarningNotificationLazy: Lazy<CoinEarningNotification>

    @Inject
    lateinit var liveStreamNotificationLazy: Lazy<LiveStreamNotification>

    @Inject
    lateinit var dailyLoginNotificationLazy: Lazy<DailyLoginNotification>

    @Inject
    lateinit var privateCallNotificationLazy: Lazy<PrivateCallNotification>

    @Inject
    lateinit var hybridPageNavigatorNotificationLazy: Lazy<HybridPageNavigatorNotification>

    @Inject
    lateinit var premiumMediaNotificationLazy: Lazy<PremiumMediaNotification>

    @Inject
    lateinit var becomeStreamerNotificationLazy: Lazy<BecomeStreamerNotification>

    /**
     * Notification work runs on the main dispatcher, and SupervisorJob keeps one failed child
     * coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Handler cache keyed by type, filled on first use by dispatchNotification. It is only touched
     * from coroutines launched on scope.
     */
    private val notificationsByType = mutableMapOf<NotificationType, BaseNotification>()

    /**
     * Called when the FCM registration token is generated or refreshed.
     * A non-empty token is sent to the server.
     */
    override fun onNewToken(token: String) {
        if (token.isNotEmpty()) {
            Timber.d("Refreshed token: $token")
            // Starting at attempt 0 with a total of 2 allows at most two uploads: the first try
            // plus one retry after an exception.
            sendRegistrationToServer(token, 0, 2)
        }
    }

    private fun sendRegistrationToServer(token: String?, attempt: Int, totalAttempts: Int) {
        // Worked: calls with attempt 0 and 1 launch work, and a call with attempt 2 returns
        // without launching.
        if (attempt >= totalAttempts) return

        externalScope.launch {
            token?.let {

                Timber.d("token:$it")
                try {
                    // When no one is signed in, the token is skipped with no retry, because
                    // nothing throws.
                    if (appSessionManager.isSignedIn()) {
                        updatePushTokenUseCase(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The retry launches a fresh coroutine straight away, with no delay between
                    // attempts.
                    sendRegistrationToServer(it, attempt + 1, totalAttempts)
                }
            }
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: ${remoteMessage.from}")

        // Parse the data payload
        val notificationData = parseNotificationData(remoteMessage)

        // Dispatch notification processing on a coroutine
        scope.launch {
            // This uses the same two-attempt budget as the token upload: dispatch runs once, and
            // again only if the first run throws.
            handleNotificationWithRetry(notificationData, 0, 2)
        }
    }

    private fun parseNotificationData(remoteMessage: RemoteMessage): NotificationData? {
        val data = remoteMessage.data
        remoteMessage.notification?.let { notification ->
            Timber.d("Message Notification Body: ${notification.body}")
            Timber.d(data.toString())
        }
        // The string map is round-tripped through JSON so the serializer can map its keys onto
        // NotificationData fields.
        val dataString = jsonSerializer.serialize(data)

        // If deserialize yields null, the function returns null and handleNotificationWithRetry
        // later drops the message.
        return jsonSerializer.deserialize(dataString, NotificationData::class.java)?.run {
            // Messages without a notification type are shown as normal notifications
            if (notificationType == null) {
                notificationType = NotificationStyle.NOTIFICATION_TYPE_NORMAL.value
            }
            // Payload values win. The visible notification's body and title only fill fields the
            // payload left null.
            if (messageBody == null) {
                remoteMessage.notification?.let { pushNotification ->
                    if (pushNotification.body != null) {
                        messageBody = pushNotification.body
                    }
                }
            }
            if (title == null) {
                remoteMessage.notification?.let { pushNotification ->
                    if (pushNotification.title != null) {
                        title = pushNotification.title
                    }
                }
            }

            // sentTime is always overwritten with the FCM send time, whatever the payload held.
            sentTime = remoteMessage.sentTime
            return this
        }
    }

    private fun handleNotificationWithRetry(
        data: NotificationData?,
        attempt: Int,
        totalAttempts: Int
    ) {
        // A null payload is dropped silently. Otherwise dispatch runs at most totalAttempts times.
        if (data != null && attempt < totalAttempts) {
            try {
                dispatchNotification(data)
            } catch (e: Exception) {
                Timber.e(e)
                handleNotificationWithRetry(data, attempt + 1, totalAttempts)
            }
        }
    }

    private fun dispatchNotification(data: NotificationData) {
        Timber.d(data.toString())

        // A missing badge count is applied as 0. The badge update happens before the type check,
        // so it still runs for untyped or unknown messages.
        val badgeCount = data.badgeCount ?: 0
        runSafely {
            ShortcutBadger.applyCount(this@WhoMessagingService, badgeCount)
        }

        // Routing reads data.type, not the notificationType defaulted in parseNotificationData. A
        // null type, a signed-out session, or a value findByValue cannot match all produce no
        // notification.
        data.type?.let {
            if (appSessionManager.isSignedIn()) {
                val notificationType = NotificationType.findByValue(it)
                if (notificationType != null) {
                    // Worked: the first LIVE_STREAM message builds and stores its handler, and
                    // later LIVE_STREAM messages reuse that same instance.
                    if (!notificationsByType.containsKey(notificationType)) {
                        notificationsByType[notificationType] = createNotification(notificationType)
                    }
                    notificationsByType[notificationType]?.startNotification(data)
                }
            }
        }
    }

    private fun createNotification(type: NotificationType): BaseNotification {
        // The when has no else branch, so it must cover every NotificationType. Adding an enum
        // value fails compilation until it is mapped here.
        return when (type) {
            NotificationType.PRIVATE_CALL -> privateCallNotificationLazy.get()
            NotificationType.CHAT_SCREEN -> messageNotificationLazy.get()
            NotificationType.SUBSCRIPTION -> subscriptionOfferNotificationLazy.get()
            NotificationType.SUBSCRIPTION_PAYMENT_STATUS -> subscriptionPaymentNotificationLazy.get()
            NotificationType.COIN_EARNINGS -> coinEarningNotificationLazy.get()
            NotificationType.LIVE_STREAM -> liveStreamNotificationLazy.get()
            NotificationType.DAILY_LOGIN_REWARD_READY -> dailyLoginNotificationLazy.get()
            NotificationType.HYBRID_PAGE_NAVIGATOR -> hybridPageNavigatorNotificationLazy.get()
            NotificationType.PREMIUM_MEDIA -> premiumMediaNotificationLazy.get()
            NotificationType.BECOME_STREAMER -> becomeStreamerNotificationLazy.get()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending notification coroutines only. Token uploads running on externalScope
        // carry on.
        scope.cancel()
    }
}
