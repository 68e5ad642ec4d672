/*
 * Turns an inbox presence record into a presence state and binds it to views. resolveOnlineStatus
 * reads the busy and online windows from the session's welcome settings, compares the record's
 * timestamps with the current time, and returns BUSY, ONLINE, OFFLINE or null. bindStatusIcon and
 * bindStatusIndicator pick drawables and text from that result, while bindMessageStatus maps a
 * ready-made message status type straight to an icon.
 */
package com.lordavex.who.domain.onlinestatus

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.di.AppSessionManagerProvider
import com.lordavex.who.ui.message.OnlineStatusState
import com.lordavex.who.ui.message.model.MessageOnlineStatusType
import dagger.hilt.android.EntryPointAccessors
import java.util.Date

fun resolveOnlineStatus(
    status: APIInboxOnlineStatus?,
    context: Context,
    isGoddess: Boolean,
): OnlineStatus? {
    // Looked up through the Hilt entry point on each call, so callers need only a Context, not an
    // injected field.
    val entryPoint = EntryPointAccessors.fromApplication(
        context,
        AppSessionManagerProvider::class.java
    ).appSessionManager
    // Without welcome settings or their inbox status part the state is unknown, so null is
    // returned and the binders hide their views.
    val welcomeSettings = entryPoint.getWelcomeSettings() ?: return null
    val inboxOnlineStatusSettings = welcomeSettings.inboxOnlineStatusSettings ?: return null

    // Windows are given in seconds; for example, busyWindowSeconds 60 gives 60000 ms.
    val busyTimeoutMillis = inboxOnlineStatusSettings.busyWindowSeconds * 1000
    val onlineTimeoutMillis = inboxOnlineStatusSettings.onlineWindowSeconds * 1000

    // Goddess accounts are judged by lastGoddessOnline and others by lastOnline; lastBusy is
    // shared by both.
    val lastOnline = if (isGoddess) {
        status?.lastGoddessOnline
    } else {
        status?.lastOnline
    }

    // Order matters: with a 60 s busy window, busy 30 s ago gives BUSY even if last online 10 s
    // ago. With a 300 s online window, last online 200 s ago gives ONLINE and 400 s ago gives
    // OFFLINE. A non-null record with no recent timestamps is OFFLINE; a null record gives null.
    return when {
        status?.lastBusy != null && Date().time - status.lastBusy.toDate().time < busyTimeoutMillis -> OnlineStatus.BUSY
        lastOnline != null && lastOnline.toDate().time > Date().time - onlineTimeoutMillis -> OnlineStatus.ONLINE
        status != null -> OnlineStatus.OFFLINE
        else -> null
    }
}

fun ImageView.bindStatusIcon(
    status: APIInboxOnlineStatus?,
    onlineStatusRes: Int,
    busyStatusRes: Int,
    isGoddess: Boolean,
) {
    // OFFLINE and unknown are treated alike here, so only busy or online users get a visible icon.
    when (resolveOnlineStatus(status, context, isGoddess)) {
        OnlineStatus.BUSY -> {
            setImageResource(busyStatusRes)
            show()
        }

        OnlineStatus.ONLINE -> {
            setImageResource(onlineStatusRes)
            show()
        }

        OnlineStatus.OFFLINE,
        null,
            -> hide()
    }
}

/**
 * Unlike bindStatusIcon, OFFLINE still shows a circle with not-available text; only an unknown
 * state hides both views.
 */
fun bindStatusIndicator(
    imageView: ImageView,
    textView: TextView,
    status: APIInboxOnlineStatus?,
    isGoddess: Boolean,
) = with(imageView) {
    when (resolveOnlineStatus(status, context, isGoddess)) {
        OnlineStatus.BUSY -> {
            setImageResource(R.drawable.background_circle_busy_status_indicator)
            textView.setText(R.string.busy_status)
        }

        OnlineStatus.ONLINE -> {
            setImageResource(R.drawable.background_circle_online_status_indicator)
            textView.setText(R.string.story_online_available)
        }

        OnlineStatus.OFFLINE -> {
            setImageResource(R.drawable.background_circle_offline_status_indicator_inbox)
            textView.setText(R.string.not_available)
        }

        null -> {
            hide()
            textView.hide()
            // Returning early keeps the show() calls below from undoing the hiding.
            return@with
        }
    }
    show()
    textView.show()
}

fun ImageView.bindMessageStatus(
    onlineStatusState: OnlineStatusState?,
) = when (onlineStatusState?.type) {
    MessageOnlineStatusType.HIDE,
    MessageOnlineStatusType.LAST_ONLINE,
    null,
        -> hide()

    MessageOnlineStatusType.BUSY -> {
        setImageResource(R.drawable.background_circle_busy_status_indicator)
        show()
    }

    MessageOnlineStatusType.ONLINE -> {
        setImageResource(R.drawable.background_circle_online_status_indicator)
        show()
    }
}
