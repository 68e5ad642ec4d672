/*
 * Handles chat-message pushes. Each startNotification call runs the base setup and then, when
 * notificationData is present, publishes a PushNotificationEvent.Message. In the background, a
 * chat-screen splashIntent with message, conversation and sender extras drives a system
 * notification. In the foreground, an in-app CONVERSATION prompt is shown only when the top
 * activity and the user state allow it. The class sets below list the screens and dialogs that
 * suppress that prompt.
 */
package com.lordavex.who.services.notification.implementations

import javax.inject.Inject
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.activities.PrivateCallActivity
import com.lordavex.who.activities.PurchaseCoinActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionOptionsActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.activities.SubscriptionSpecialOfferActivity
import com.lordavex.who.activities.VideoChatActivity
import com.lordavex.who.api.APIInAppNotificationType
import com.lordavex.who.domain.notification.PushNotificationEvent
import com.lordavex.who.domain.notification.PushNotificationEventManager
import com.lordavex.who.domain.notification.PushNotificationMessage
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.services.notification.BaseNotification
import com.lordavex.who.services.notification.NotificationData
import com.lordavex.who.ui.dialog.crazysale.CrazySaleOverlayFragment
import com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinDialogFragment
import com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftDialogFragment
import com.lordavex.who.ui.permission.PermissionRequestActivity
import com.lordavex.who.utilities.AppSessionManager
import timber.log.Timber

class MessageNotification @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val pushNotificationEventManager: PushNotificationEventManager,
) : BaseNotification() {

    /**
     * Matched by exact class through activity::class.java, so subclasses of these activities do
     * not count. Both prompt checks reject these screens.
     */
    private val subscriptionActivities = setOf(
        SubscriptionActivity::class.java,
        SubscriptionSpecialOfferActivity::class.java,
        SubscriptionOptionsActivity::class.java,
        PurchaseCoinActivity::class.java,
        PenaltyActivity::class.java,
        PermissionRequestActivity::class.java,
        SubscriptionPaymentErrorActivity::class.java,
    )

    /**
     * Only canShowCallPrompt consults this set, so an ongoing call blocks the prompt only for
     * verified profiles.
     */
    private val callActivities = setOf(
        VideoChatActivity::class.java,
        PrivateCallActivity::class.java,
    )

    private val dialogFragments = setOf(
        HybridPurchaseDialog::class.java,
        CrazySaleOverlayFragment::class.java,
        SpecialOfferCoinDialogFragment::class.java,
        SpecialOfferGiftDialogFragment::class.java,
    )

    private fun sendMessageEvent() {
        val notificationData = notificationData ?: return
        val messageData = PushNotificationMessage.fromNotificationData(notificationData)
        val event = PushNotificationEvent.Message(messageData)
        pushNotificationEventManager.onEventReceived(event)
    }

    private fun sendChatScreen() {
        splashIntent?.run {
            putExtra("type", "chat_screen")
            putExtra("message_id", notificationData?.messageId)
            putExtra("conversation_id", notificationData?.conversationId)
            putExtra("user_name", notificationData?.userName)
            putExtra("picture_url", notificationData?.pictureUrl)
        }
        showNotification()
    }

    // True when the topmost fragment of the activity is one of the purchase/offer dialogs
    private fun isDialogVisible(activity: Activity): Boolean {
        return if (activity is FragmentActivity) {
            // An empty fragment list gives null, which counts as no dialog. Only the last fragment
            // is inspected, so a listed dialog below another fragment is not considered.
            val fragment = activity.supportFragmentManager.fragments.lastOrNull()
            fragment?.let { dialogFragments.contains(it.javaClass) } ?: false
        } else false
    }

    /**
     * All four conditions must hold: the preload dialog accepts lifecycle events, the activity is
     * not in subscriptionActivities, no listed dialog is on top, and a user profile exists.
     */
    private fun canShowConversationPrompt(activity: Activity): Boolean {
        val userProfile = appSessionManager.getUserProfile()
        return HybridPreloadPurchaseDialog.canHandleLifecycleEvents() &&
                !subscriptionActivities.contains(activity::class.java) &&
                !isDialogVisible(activity) &&
                userProfile != null
    }

    /**
     * Differs from canShowConversationPrompt by blocking call screens instead of checking for a
     * visible dialog. For example, a verified user in VideoChatActivity gets no prompt.
     */
    private fun canShowCallPrompt(activity: Activity): Boolean {
        val userProfile = appSessionManager.getUserProfile()
        return HybridPreloadPurchaseDialog.canHandleLifecycleEvents() &&
                !subscriptionActivities.contains(activity::class.java) &&
                !callActivities.contains(activity::class.java) &&
                userProfile != null
    }


    override fun onBackgroundNotification() {
        // Skips empty message ids and ids equal to appSessionManager.sessionLabel. Any other id
        // sends the chat-screen notification.
        if (!notificationData?.messageId.isNullOrEmpty() && notificationData?.messageId != appSessionManager.sessionLabel) {
            sendChatScreen()
        }
    }

    override fun onForegroundNotification() {
        // Applies the same messageId filter as the background path, but the result is an in-app
        // prompt instead of a system notification.
        if (!notificationData?.messageId.isNullOrEmpty() && notificationData?.messageId != appSessionManager.sessionLabel) {
            sendConversationNotification()
        }
    }

    override fun startNotification(notification: NotificationData) {
        super.startNotification(notification)
        // The message event is published regardless of the messageId checks that the background
        // and foreground paths apply.
        sendMessageEvent()
    }

    private fun sendConversationNotification() {
        try {
            // With no current activity, nothing is shown.
            getCurrentActivity()?.let { topActivity ->
                val canShowConversationPrompt = if (appSessionManager.isProfileVerified()) {
                    canShowCallPrompt(topActivity)
                } else canShowConversationPrompt(topActivity)

                if (canShowConversationPrompt) {
                    val messageType = APIInAppNotificationType.CONVERSATION
                    val eventTitle = notificationData?.userName
                    val messageBody = notificationData?.messageBody
                    showInAppNotification(messageType, eventTitle, messageBody)
                }
            }
        } catch (e: Exception) {
            // Any exception while checking or showing the prompt is only logged and not rethrown.
            Timber.e(e.message)
        }
    }
}
