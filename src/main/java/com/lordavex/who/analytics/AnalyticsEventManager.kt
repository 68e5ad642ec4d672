/*
 * Logs app and ad events to Firebase Analytics and records error breadcrumbs in Crashlytics. Every
 * public logging method ends in logEventWithResult. It fills a new Bundle with optional success
 * and description entries, then runs the caller's block. sendEvent then prints each parameter
 * through Timber and passes the bundle to FirebaseAnalytics.logEvent. Failure variants always set
 * success to false, and logAppEventWithBlock always sets it to true. AppSessionManager is injected
 * lazily, so it is resolved only when recordError first runs.
 */
package com.lordavex.who.analytics

import javax.inject.Inject
import android.os.Bundle

import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.utilities.AppSessionManager

import dagger.Lazy

import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AnalyticsEventManager @Inject constructor(
    private val analytics: FirebaseAnalytics,
    private val appSessionManager: Lazy<AppSessionManager>,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {
    companion object {
    }

    /**
     * success stays null here, so screen_view carries no success key.
     */
    fun screenView(screenName: String) {
        logEventWithResult("screen_view") {
            putString("screen_name", screenName)
        }
    }

    private fun sendEvent(key: String, bundle: Bundle?) {
        Timber.d("log: $key")
        bundle?.keySet()?.forEach {
            Timber.d("\tparam: $it ${bundle.get(it)}")
        }
        return analytics.logEvent(key, bundle)
    }

    /**
     * A null block still sends an empty Bundle, never null.
     */
    private fun sendEventWithBlock(key: String, blk: (Bundle.() -> Unit)?) {
        val bundle = Bundle()
        blk?.invoke(bundle)
        return sendEvent(key, bundle)
    }

    private fun logEventWithResult(
        key: String,
        success: Boolean? = null,
        description: String? = null,
        eventAppendBlock: (Bundle.() -> Unit)? = null
    ) {
        // success and description are put before the caller's block runs, so a block that writes
        // the same keys overwrites them.
        sendEventWithBlock(key = key, {
            success?.let {
                putBoolean("success", it)
            }
            description?.let {
                putString("description", it)
            }
            eventAppendBlock?.invoke(this)
        })
    }

    fun logAppEventWithBlock(
        event: AppEvent,
        description: String? = null,
        eventAppendBlock: (Bundle.() -> Unit)? = null
    ) {
        // Always logs success true, whatever the event.
        logEventWithResult(event.key, true, description, eventAppendBlock)
    }

    fun logAppEventWithFailure(
        event: AppEvent,
        reason: String? = null,
        description: String? = null,
        eventAppendBlock: (Bundle.() -> Unit)? = null
    ) {
        // failure_reason is put before the caller's block, so the block can replace it.
        logEventWithResult(event.key, false, description, {
            reason?.let {
                putString("failure_reason", it)
            }
            eventAppendBlock?.invoke(this)
        })
    }

    fun logAdEvent(description: String?, eventType: AdEventType, eventAction: AdEventAction) {
        logAppEventWithBlock(
            AppEvent.ADVERTISEMENT,
            description,
            AnalyticsEventParamsHelper.adEventParams(eventType, eventAction)
        )
    }

    fun logAdFailure(
        failureEvent: AdEventFailure,
        message: String,
        eventType: AdEventType,
        eventAction: AdEventAction
    ) {
        // The failure's value becomes failure_reason, and message becomes the description.
        logAppEventWithFailure(
            AppEvent.ADVERTISEMENT,
            failureEvent.value,
            message,
            AnalyticsEventParamsHelper.adEventParams(eventType, eventAction)
        )
    }

    fun logAppEventWithScreen(
        event: AppEvent,
        screen: String?
    ) {
        // The screen name is stored under the description key, not a separate screen parameter.
        logAppEventWithBlock(event, screen)
    }

    fun logAppEvent(event: AppEvent) {
        logAppEventWithBlock(event)
    }

    fun logAppEventWithDetails(
        event: AppEvent,
        reason: String? = null,
        description: String? = null
    ) {
        // Logs success false, as every failure variant does.
        logAppEventWithFailure(event, reason, description)
    }

    fun logFailureEvent(
        event: AppEvent,
        reason: String?
    ) {
        logAppEventWithFailure(event, reason)
    }

    /**
     * Logs an event to the Firebase
     * @param appEvent the event
     * @param success whether the action succeeded
     * @param description the description of the event
     * @param bundleConfigurator the bundle configuration
     */
    fun logAppEventWithCallback(
        appEvent: AppEvent,
        success: Boolean? = null,
        description: String? = null,
        bundleConfigurator: (Bundle.() -> Unit)? = null
    ) {
        // Unlike logAppEventWithBlock, success is omitted unless given.
        logEventWithResult(appEvent.key, success, description, bundleConfigurator)
    }

    fun logAppEventWithParams(
        appEvent: AppEvent,
        bundle: Bundle? = null,
        success: Boolean? = null,
        description: String? = null
    ) {
        logEventWithResult(appEvent.key, success, description) {
            // The caller's bundle is copied after success and description, so its keys win when
            // they collide.
            bundle?.let { putAll(it) }
        }
    }

    fun logAppEventOnly(
        appEvent: AppEvent,
    ) {
        // Sends the event with an empty bundle and no success key.
        logAppEventWithParams(appEvent)
    }

    fun logAppEventWithBundle(
        appEvent: AppEvent,
        bundle: Bundle?
    ) {
        logAppEventWithParams(appEvent, bundle)
    }

    fun logAppEventWithFlag(
        appEvent: AppEvent,
        bundle: Bundle?,
        success: Boolean?
    ) {
        logAppEventWithParams(
            appEvent,
            bundle,
            success
        )
    }

    /**
     * The id arrives asynchronously through the returned Task.
     */
    fun getAppInstanceId(): Task<String?> = analytics.appInstanceId

    fun setUserId(userId: String) {
        analytics.setUserId(userId)
    }

    fun setUserProperty(key: String, value: String?) {
        analytics.setUserProperty(key, value)
    }

    fun recordError(errorPlace: String) {
        Timber.e("logErrorEvent:$errorPlace")
        // The Crashlytics user id is set only when a current user with a uid exists.
        appSessionManager.get().getCurrentUser()?.uid?.let {
            firebaseCrashlytics.setUserId(it)
        }
        firebaseCrashlytics.log(errorPlace)
        // The same errorPlace is logged as a Crashlytics breadcrumb and as the failure_reason of
        // an API_ERROR event.
        logAppEventWithFailure(AppEvent.API_ERROR, errorPlace)
    }
}
