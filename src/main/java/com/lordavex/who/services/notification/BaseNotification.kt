/*
 * Builds and posts system notifications from a NotificationData payload, or shows an in-app banner
 * over the current activity. startNotification stores the payload and a splash intent, then calls
 * onForegroundNotification or onBackgroundNotification, which subclasses can override.
 * showNotification turns that stored state into a PendingIntent, a channel id and a sound, then
 * picks the media or custom layout from notificationType. Both layouts may load the picture
 * asynchronously and post it from the loader's callbacks. Every post uses notify id 0, so a new
 * notification replaces the one already shown. notificationAttrs lets callers change the sound,
 * fallback image, button and big-picture style before showNotification runs.
 */
package com.lordavex.who.services.notification

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.request.RequestOptions
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.activities.SplashActivity
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIInAppNotificationType
import com.lordavex.who.core.extension.executeWithErrorLogging
import com.lordavex.who.core.extension.loadBitmapWithCallbacks
import com.lordavex.who.services.notification.NotificationStyle.NOTIFICATION_TYPE_CUSTOM
import com.lordavex.who.services.notification.NotificationStyle.NOTIFICATION_TYPE_MEDIA
import com.lordavex.who.services.notification.NotificationStyle.NOTIFICATION_TYPE_NORMAL
import com.lordavex.who.utilities.CustomInAppNotificationManager
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Calendar
import javax.inject.Inject

import timber.log.Timber

abstract class BaseNotification {

    /**
     * Used for channel creation and every notify call; as a lateinit injected field, touching it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var notificationManager: NotificationManager

    /**
     * Application-scoped Context used for strings, resources, intents, RemoteViews and bitmap
     * loading.
     */
    @Inject
    @ApplicationContext
    lateinit var context: Context

    @Inject
    lateinit var analyticsEventManager: AnalyticsEventManager

    @Inject
    lateinit var customInAppNotificationManager: CustomInAppNotificationManager

    /**
     * Written only by startNotification, so showNotification must run after it or the
     * PendingIntent is built from a null intent.
     */
    protected var splashIntent: Intent? = null

    /**
     * Set only inside this class by startNotification; when it is null, titles fall back to the
     * app name, the picture load goes straight to its error path and the style switch posts
     * nothing.
     */
    protected var notificationData: NotificationData? = null
        private set

    /**
     * Shared mutable settings read when the notification is built, so changes must be made before
     * showNotification is called.
     */
    protected val notificationAttrs: CustomNotificationAttrs = CustomNotificationAttrs()

    open fun onForegroundNotification() {}

    open fun onBackgroundNotification() {}

    /**
     * The intent and the payload are stored before dispatching so the foreground and background
     * hooks can read both.
     */
    open fun startNotification(notification: NotificationData) {
        splashIntent = Intent(context, SplashActivity::class.java)
        this.notificationData = notification
        // When no WhoApplication instance exists, this counts as background.
        if (isAppInForeground()) onForegroundNotification()
        else onBackgroundNotification()
    }

    /**
     * Writes a warning log line, then sends a CALL_DIAGNOSTIC analytics event inside
     * executeWithErrorLogging, whose failure message names the caller id.
     */
    fun logCallDiagnosticEvent(eventName: String) {
        Timber.w("logCallDiagnosticEvent:$eventName caller_id:${notificationData?.callerId} session_id:${notificationData?.sessionId}")
        executeWithErrorLogging("logCallDiagnosticEvent Fail:${notificationData?.callerId}", true) {
            val firebaseParam = Bundle().also {
                it.putString("event_name", eventName)
                // Null or empty ids are left out of the bundle; for example, callerId "" with
                // sessionId "s1" gives only event_name and session_id.
                if (!notificationData?.callerId.isNullOrEmpty())
                    it.putString("caller_id", notificationData?.callerId)
                if (!notificationData?.sessionId.isNullOrEmpty())
                    it.putString("session_id", notificationData?.sessionId)
            }

            analyticsEventManager.logAppEventWithParams(
                appEvent = AppEvent.CALL_DIAGNOSTIC,
                bundle = firebaseParam
            )
        }
    }

    fun showInAppNotification(
        inAppNotificationType: APIInAppNotificationType,
        message: String?,
        title: String?,
    ) {

        // Conversation banners need a messageId; other banner types go on even when it is null.
        if (inAppNotificationType == APIInAppNotificationType.CONVERSATION &&
            notificationData?.messageId == null
        ) return

        // If no activity is current, nothing is shown; otherwise the banner work runs on that
        // activity's UI thread.
        getCurrentActivity()?.runOnUiThread {
            executeWithErrorLogging(warn = true) {
                // A banner needs a stored payload and both message and title to be non-null; if
                // any is missing, the call does nothing.
                notificationData?.let { data ->
                    if (message != null && title != null) {

                        // The current activity is looked up again inside the UI-thread block, so
                        // it may differ from the one the work was posted to.
                        getCurrentActivity()?.let { activity ->
                            customInAppNotificationManager.show(
                                activity,
                                data.messageId,
                                data.conversationId,
                                message,
                                title,
                                data.pictureUrl,
                                inAppNotificationType,
                                data.urlToNavigate
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the tap intent, channel id and sound first, then hands them to the style switch that
     * creates the channel and posts.
     */
    fun showNotification() {
        val contentIntent: PendingIntent = createContentIntent(splashIntent)

        val channelId: String =
            context.getString(R.string.default_notification_channel_id)
        val defaultSoundUri: Uri = getNotificationSound()

        return showNotificationByStyle(channelId, defaultSoundUri, contentIntent)
    }

    // notification sound
    private fun getNotificationSound(): Uri {
        return if (BuildConfig.APP.isWhoVariant()) {
            val resSound = notificationAttrs.notificationSound ?: R.raw.who_notification
            Uri.parse("android.resource://" + context.packageName + "/" + resSound)
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent gets the new
     * intent's extras. FLAG_IMMUTABLE stops receivers from changing the intent.
     */
    private fun createContentIntent(splashIntent: Intent?): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0, splashIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun showNotificationByStyle(
        channelId: String,
        defaultSoundUri: Uri,
        pendingIntent: PendingIntent,
    ) {

        // NORMAL and MEDIA share one path; a null payload or any other type value posts nothing.
        when (notificationData?.notificationType) {
            NOTIFICATION_TYPE_NORMAL.value, NOTIFICATION_TYPE_MEDIA.value -> {
                showMediaNotification(
                    channelId,
                    defaultSoundUri,
                    pendingIntent
                )
            }

            NOTIFICATION_TYPE_CUSTOM.value -> {
                showCustomNotification(
                    channelId,
                    defaultSoundUri,
                    pendingIntent
                )
            }
        }
    }

    /**
     * Returns null when there is no application instance or no current activity.
     */
    fun getCurrentActivity(): Activity? {
        val app = WhoApplication.getInstance()
        return app?.getCurrentActivity()
    }

    /**
     * A non-null title or body in the payload overrides the matching parameter, and the parameters
     * are used only as fallbacks. If both are null, the title becomes the app name and the text
     * becomes "".
     */
    private fun getInitialNotificationBuilder(
        channelId: String,
        defaultSoundUri: Uri,
        pendingIntent: PendingIntent,
        title: String? = null,
        bodyMessage: String? = null,
    ): NotificationCompat.Builder {

        var contentTitle = title
        var contentText = bodyMessage

        notificationData?.let {
            contentTitle = it.title ?: title
            contentText = it.messageBody ?: bodyMessage
        }
        // High priority, social category, colorized with notification_color, cancelled when
        // tapped, and opens the splash PendingIntent.
        return NotificationCompat.Builder(context, channelId)
            .setContentTitle(contentTitle ?: context.getString(R.string.app_name))
            .setContentText(contentText ?: "")
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .setSmallIcon(R.drawable.ic_stat_logo)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_SOCIAL)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.notification_color
                )
            )
            .setColorized(true)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
    }

    /**
     * The title always has a value here because it falls back to the app name; a null body or
     * button text hides that view.
     */
    private fun createCollapsedView(): RemoteViews {
        val contentView = RemoteViews(context.packageName, R.layout.view_collapsed_notification)

        val title = notificationData?.title ?: context.getString(R.string.app_name)

        bindCollapsedTexts(
            view = contentView,
            title = title,
            titleId = R.id.content_title,
            text = notificationData?.messageBody,
            textId = R.id.content_text,
            buttonText = notificationData?.buttonText,
            buttonTextId = R.id.content_button_title,
        )
        return contentView
    }

    private fun isAppInForeground(): Boolean {
        val app: WhoApplication? = WhoApplication.getInstance()
        return app?.isAppOnForeground ?: false
    }

    private fun createNotificationChannel(
        notificationManager: NotificationManager,
        channelId: String,
    ) {
        // Channels exist only on Android O and later; calling this again with the same id on every
        // post does not reset the user's settings for that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan =
                NotificationChannel(
                    channelId, context.getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )

            notificationManager.createNotificationChannel(chan)
        }
    }

    /**
     * The picture is cropped to a circle and used as the large icon; both callbacks post, so a
     * failed or missing picture still gives a notification without the icon.
     */
    private fun showMediaNotification(
        channelId: String,
        defaultSoundUri: Uri,
        pendingIntent: PendingIntent,
    ) {
        val notificationBuilder = getInitialNotificationBuilder(
            channelId,
            defaultSoundUri,
            pendingIntent
        )

        createNotificationChannel(notificationManager, channelId)

        loadImage(
            requestOptions = RequestOptions.circleCropTransform(),
            loadErrorListener = {
                notificationManager.notify(0, notificationBuilder.build())
            },
            loadSuccessListener = {
                notificationBuilder.setLargeIcon(it)
                notificationManager.notify(0, notificationBuilder.build())
            }
        )
    }

    /**
     * Builds the same base builder as the media path, then uses the custom collapsed layout for
     * the image instead of only a large icon.
     */
    private fun showCustomNotification(
        channelId: String,
        defaultSoundUri: Uri,
        pendingIntent: PendingIntent,
    ) {
        val notificationBuilder = getInitialNotificationBuilder(
            channelId,
            defaultSoundUri,
            pendingIntent
        )
        createNotificationChannel(notificationManager, channelId)
        showNotificationWithImage(notificationManager, notificationBuilder)
    }

    private fun showNotificationWithImage(
        notificationManager: NotificationManager,
        notificationBuilder: NotificationCompat.Builder,
    ) {
        // Image order: a non-empty pictureUrl is loaded first, else the bitmapId resource is
        // decoded, else the notification is posted with its image view hidden.
        val imageResId = notificationAttrs.bitmapId
        val collapsedView = createCollapsedView()

        if (!notificationData?.pictureUrl.isNullOrEmpty()) {
            loadImage(
                requestOptions = notificationAttrs.requestOptions,
                loadErrorListener = {
                    notifyWithoutImage(collapsedView, notificationBuilder, notificationManager)
                },
                loadSuccessListener = {
                    showNotificationWithBitmap(it, notificationBuilder, collapsedView)
                },
            )
        } else if (imageResId != null) {
            // If decodeResource returns null, showNotificationWithBitmap returns early and posts
            // nothing.
            showNotificationWithBitmap(
                BitmapFactory.decodeResource(
                    context.resources,
                    imageResId
                ), notificationBuilder, collapsedView
            )
        } else {
            notifyWithoutImage(collapsedView, notificationBuilder, notificationManager)
        }
    }

    /**
     * Hides the image view so the collapsed layout shows only text, then posts that layout.
     */
    private fun notifyWithoutImage(
        collapsedView: RemoteViews,
        notificationBuilder: NotificationCompat.Builder,
        notificationManager: NotificationManager,
    ) {
        collapsedView.setViewVisibility(R.id.image_view, View.GONE)
        notificationBuilder.setCustomContentView(collapsedView)
        notificationManager.notify(0, notificationBuilder.build())
    }

    // customErrorListener, when given, replaces loadErrorListener as the loader's failure callback
    private fun loadImage(
        requestOptions: RequestOptions = RequestOptions(),
        customErrorListener: (() -> Unit)? = null,
        loadSuccessListener: (Bitmap) -> Unit,
        loadErrorListener: () -> Unit,
    ) {
        // A null or empty URL goes straight to loadErrorListener. Exceptions thrown during the
        // call also go to loadErrorListener even if customErrorListener was given, while failures
        // reported later come through the loader's callback.
        if (!notificationData?.pictureUrl.isNullOrEmpty()) {
            try {
                context.loadBitmapWithCallbacks(
                    notificationData?.pictureUrl,
                    requestOptions,
                    loadSuccessListener,
                    customErrorListener ?: loadErrorListener
                )
            } catch (e: Exception) {
                loadErrorListener()
            }
        } else {
            loadErrorListener()
        }
    }

    /**
     * Each text is set and shown when non-null and hidden when null. The button is changed only
     * when shouldShowButton is true and an id is given; otherwise it keeps its layout visibility.
     */
    private fun bindCollapsedTexts(
        view: RemoteViews,
        title: String?,
        titleId: Int,
        text: String?,
        textId: Int,
        buttonText: String?,
        buttonTextId: Int?,
    ) {

        if (title != null) {
            view.setTextViewText(titleId, title)
            view.setViewVisibility(titleId, View.VISIBLE)
        } else {
            view.setViewVisibility(titleId, View.GONE)
        }

        if (text != null) {
            view.setTextViewText(textId, text)
            view.setViewVisibility(textId, View.VISIBLE)
        } else {
            view.setViewVisibility(textId, View.GONE)
        }

        if (notificationAttrs.shouldShowButton && buttonTextId != null) {
            if (buttonText != null) {
                view.setTextViewText(buttonTextId, buttonText)
                view.setViewVisibility(buttonTextId, View.VISIBLE)
            } else {
                view.setViewVisibility(buttonTextId, View.GONE)
            }
        }
    }

    private fun showNotificationWithBitmap(
        bitmap: Bitmap?,
        notificationBuilder: NotificationCompat.Builder,
        collapsedView: RemoteViews,
    ) {
        // A null bitmap logs a warning and returns, so no notification is posted.
        if (bitmap == null) {
            Timber.w("abc")
            return
        }

        // VERSION_CODES.R is API 30, so only API 31 and later use the standard large icon, plus
        // BigPictureStyle when shouldShowImageBigger is set. Clearing bigLargeIcon keeps the icon
        // out of the expanded view. Older versions draw the bitmap into the custom collapsed
        // layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            notificationBuilder.setLargeIcon(bitmap)
            if (notificationAttrs.shouldShowImageBigger) {
                val largeImageStyle =
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null as Bitmap?)
                notificationBuilder.setStyle(largeImageStyle)
            }
        } else {
            collapsedView.setImageViewBitmap(R.id.image_view, bitmap)
            collapsedView.setViewVisibility(R.id.image_view, View.VISIBLE)
            notificationBuilder.setCustomContentView(collapsedView)
        }
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Current wall-clock time in milliseconds, taken from a new Calendar instance.
     */
    fun getCurrentTimeMillis(): Long {
        return Calendar.getInstance().timeInMillis
    }
}
