/*
 * Turns a private-call push into either a call screen or a notification. In the background,
 * onBackgroundNotification records the receive time and holds a partial wake lock.
 * handleBackgroundCall then waits briefly on the main thread and checks the push's age against the
 * configured timeout. A fresh push goes to PrivateCallManager, directly or through the heads-up
 * foreground service, or becomes a plain notification when the server turned the call screen off.
 * A stale push becomes a missed-call notification only if it carries missed-call text. In the
 * foreground the push is only logged, and a diagnostic event marks each decision.
 */
package com.lordavex.who.services.notification.implementations

import javax.inject.Inject
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.domain.call.privatecall.PrivateCallEventHolder
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.services.PrivateCallHeadsUpNotificationService
import com.lordavex.who.services.notification.BaseNotification
import com.lordavex.who.services.notification.NotificationData
import com.lordavex.who.services.notification.NotificationType
import com.lordavex.who.utilities.AppSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

class PrivateCallNotification @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val privateCallManager: PrivateCallManager,
    private val jsonSerializer: JsonSerializer
) : BaseNotification() {

    /**
     * The lock is held across the delay and released inside the coroutine, so the device stays
     * awake until handling finishes.
     */
    private fun handleBackgroundCall(timeMs: Long, wakeLock: PowerManager.WakeLock) {
        acquireWakeLock(wakeLock)
        // This push's data is taken now, so a newer push within the delay does not replace it; a
        // null value skips handling but still releases the lock.
        val data = notificationData
        CoroutineScope(Dispatchers.Main).launch {
            // Handling is deferred 100 ms on the main thread.
            delay(100)
            data?.let { handleTimedNotification(it, timeMs) }
            releaseWakeLock(wakeLock)
        }
    }

    /**
     * Only the exact string "true" enables the call screen; null or any other value counts as
     * disabled.
     */
    private fun isCallScreenEnabled(data: NotificationData): Boolean {
        val isEnabled = data.callScreenOn == "true"
        logCallDiagnosticEvent(if (isEnabled) "private_call_call_screen_enabled_by_server" else "private_call_call_screen_disabled_by_server")
        return isEnabled
    }

    /**
     * A null holder, or one whose latest event has no other profile, ends here with just a log
     * event. Otherwise the holder is stored in the manager before either path runs, so both paths
     * see the same call.
     */
    private fun handleOtherUserProfile(holder: PrivateCallEventHolder?) {
        val otherProfile = holder?.latestEvent?.otherProfile
        if (otherProfile == null) {
            logCallDiagnosticEvent("private_call_other_user_info_missing")
            return
        }

        privateCallManager.updateHolderForCall(holder)
        logCallDiagnosticEvent("private_call_other_user_info_received")

        // On Android 10 (Q) and later without overlay permission, the heads-up service takes over;
        // below Q, or with permission, the manager is told the call is ready, neither accepted nor
        // heads-up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(context)) {
            startHeadsUpService()
        } else {
            privateCallManager.onPushNotificationCallReady(
                isCallAlreadyAccepted = false,
                isHeadsUpNotification = false
            )
            logCallDiagnosticEvent("private_call_intent_for_private_call_activity_called")
        }
    }

    /**
     * Runs only when the push carries missed-call text. Setting the body to that text and userId
     * to callerId makes the missed-call checks in showPrivateCallNotification match, so message_id
     * gets the caller. Without the text nothing is shown.
     */
    private fun applyFallbackData(data: NotificationData) {
        data.privateCallMissedText?.let {
            data.messageBody = it
            data.userId = data.callerId
            showNotificationSafely(data)
        }
    }

    /**
     * No call screen or notification is shown while the app is in the foreground.
     */
    private fun handleForegroundApp(lock: PowerManager.WakeLock) {
        logCallDiagnosticEvent("private_call_app_is_in_foreground")
        releaseWakeLock(lock)
    }

    /**
     * Builds a new holder stamped with the current time, separate from createEventHolder's. It is
     * not guarded here, so an exception reaches the catch in showNotificationSafely.
     */
    private fun showPrivateCallNotification(data: NotificationData) {
        splashIntent?.putExtra("type", "private_call")
        val event = PrivateCallEventHolder.createFromNotification(Date().time, data, jsonSerializer)
        Timber.d("event holder %s", event)
        privateCallManager.updateHolderForCall(event)

        // A body equal to the missed-call text marks a missed call, which is what
        // applyFallbackData arranges.
        if (data.messageBody != null && data.messageBody == data.privateCallMissedText) {
            splashIntent?.putExtra("type", "private_call")
            splashIntent?.putExtra("message_id", data.userId)
        }

        addNotificationExtras(data, splashIntent)

        showNotification()
    }

    /**
     * Adds message_id only when the type also equals the PRIVATE_CALL value; it writes to
     * splashIntent.
     */
    private fun addNotificationExtras(data: NotificationData, intent: Intent?) {
        if (data.type == NotificationType.PRIVATE_CALL.value &&
            data.messageBody == data.privateCallMissedText
        ) {
            splashIntent?.putExtra("type", NotificationType.PRIVATE_CALL.value)
            splashIntent?.putExtra("message_id", data.userId)
        }
    }

    /**
     * With the call screen disabled, the body is replaced by notificationText and a normal
     * notification is shown instead of a call.
     */
    private fun dispatchPrivateCall(
        data: NotificationData,
        isCallEnabled: Boolean,
        holder: PrivateCallEventHolder?
    ) {
        if (isCallEnabled) {
            handleOtherUserProfile(holder)
        } else {
            data.messageBody = data.notificationText
            showNotificationSafely(data)
        }
    }

    /**
     * A failure to release is only logged as a warning, so the coroutine in handleBackgroundCall
     * still completes.
     */
    private fun releaseWakeLock(lock: PowerManager.WakeLock) {
        try {
            if (lock.isHeld) lock.release()
        } catch (ex: Exception) {
            Timber.w(ex.message)
        }
    }

    /**
     * timeMs is the time the push arrived, taken before the 100 ms delay, so the delay does not
     * count against the timeout. The holder is built before the time check either way.
     */
    private fun handleTimedNotification(data: NotificationData, timeMs: Long) {
        val isCallEnabled = isCallScreenEnabled(data)
        // Logs the age in whole seconds; a 125,400 ms difference logs 125.
        Timber.d("currentTime - notificationSentTime: ${(timeMs - data.sentTime) / 1000}")
        val timeout = getTimeoutSeconds()
        val holder = createEventHolder(data)
        if (isWithinTimeBounds(timeMs, timeout, data)) {
            dispatchPrivateCall(data, isCallEnabled, holder)
        } else {
            applyFallbackData(data)
        }
    }

    private fun acquireWakeLock(lock: PowerManager.WakeLock) {
        if (!lock.isHeld) {
            // The 600,000 ms (10 minute) timeout releases the lock by itself if the release call
            // is never reached.
            lock.acquire(600_000)
        }
    }

    /**
     * A partial wake lock keeps the CPU running while the screen may stay off, and a new lock is
     * created for each push.
     */
    private fun createWakeLock(): PowerManager.WakeLock {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "PrivateCallReceiverService::lock"
        )
    }

    /**
     * Falls back to 60 seconds when the welcome settings, their private-call settings or the
     * timeout are missing.
     */
    private fun getTimeoutSeconds(): Int =
        appSessionManager.getWelcomeSettings()?.privateCallNotificationSettings?.notificationTimeout ?: 60

    private fun isWithinTimeBounds(timeMs: Long, timeoutSeconds: Int, data: NotificationData): Boolean {
        // The bound is inclusive. With sentTime 1,000,000 and a 60 s timeout the deadline is
        // 1,060,000: a timeMs of 1,060,000 is within bounds and 1,060,001 is outside.
        val isWithinBounds = (data.sentTime + timeoutSeconds * 1000) >= timeMs
        logCallDiagnosticEvent(
            if (isWithinBounds) "private_call_notification_time_is_within_time_bounds"
            else "private_call_notification_time_is_outside_of_time_bounds"
        )
        return isWithinBounds
    }

    /**
     * Any exception while parsing the push yields null, which handleOtherUserProfile treats as
     * missing profile info.
     */
    private fun createEventHolder(data: NotificationData): PrivateCallEventHolder? =
        try {
            val eventHolder = PrivateCallEventHolder.createFromNotification(Date().time, data, jsonSerializer)
            Timber.d("event holder %s", eventHolder)
            eventHolder
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }

    /**
     * A RuntimeException from the first attempt triggers one retry posted to the main thread;
     * other exceptions propagate.
     */
    private fun showNotificationSafely(data: NotificationData) {
        try {
            showPrivateCallNotification(data)
        } catch (ex: RuntimeException) {
            Timber.e(ex)
            tryMainThreadNotification(data)
        }
    }


    private fun startHeadsUpService() {
        val serviceIntent = Intent(
            context, PrivateCallHeadsUpNotificationService::class.java
        ).apply {
            action = "START"
        }
        // The "START" action tells the heads-up service to begin. Starting it as a foreground
        // service lets it run while the app is in the background.
        ContextCompat.startForegroundService(context, serviceIntent)
        logCallDiagnosticEvent("private_call_handled_by_heads_up_notification")
    }

    /**
     * The retry's own failure is only logged; there is no further attempt.
     */
    private fun tryMainThreadNotification(data: NotificationData) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showPrivateCallNotification(data)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    override fun onBackgroundNotification() {
        Timber.d(
            "notificationSentTime: ${notificationData?.sentTime} " +
                    "currentTime: ${getCurrentTimeMillis()}"
        )
        logCallDiagnosticEvent("private_call_notification_received")
        val lock = createWakeLock()
        // The time captured here becomes timeMs and is compared with the push's sentTime after the
        // delay.
        handleBackgroundCall(getCurrentTimeMillis(), lock)
    }

    override fun onForegroundNotification() {
        Timber.d(
            "notificationSentTime: ${notificationData?.sentTime} " +
                    "currentTime: ${getCurrentTimeMillis()}"
        )
        logCallDiagnosticEvent("private_call_notification_received")
        val lock = createWakeLock()
        handleForegroundApp(lock)
    }

    override fun startNotification(notification: NotificationData) {
        // The private-call sound is set on the shared attributes before the base implementation
        // runs.
        notificationAttrs.notificationSound = R.raw.private_call_notification
        super.startNotification(notification)
    }
}
