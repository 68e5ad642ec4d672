/*
 * Extension helpers that draw a call history row's timestamp, icon and description from a call
 * detail. The icon and the description pick their resources from the call's direction, its type
 * and whether a duration is present.
 */
package com.lordavex.who.ui.main.callhistory.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.formatMessageTime
import com.lordavex.who.core.extension.formatDuration
import com.lordavex.who.model.response.callhistory.APICallDetail
import com.lordavex.who.ui.main.callhistory.model.APICallDirectionEnum
import com.lordavex.who.ui.main.callhistory.model.APICallTypeEnum
import java.util.Date

fun TextView.bindTimestamp(timestamp: Long) {
    text = Date(timestamp).formatMessageTime(context)
}

fun ImageView.bindCallIcon(callDetail: APICallDetail) {
    // The direction picks the base icon, and a RANDOM call type replaces it whatever the direction
    // is.
    val icon = when (callDetail.callDirectionEnum) {
        APICallDirectionEnum.INCOMING -> R.drawable.ic_missed_call_red
        APICallDirectionEnum.OUTGOING -> R.drawable.ic_outgoing_missed_call_red
    }.let {
        if (callDetail.callTypeEnum == APICallTypeEnum.RANDOM) R.drawable.ic_call_random else it
    }

    setImageResource(icon)
    setColorFilter(null)

    // A null duration tints the icon red. Any recorded duration, even zero, tints it shady_lady.
    val color = when (callDetail.duration) {
        null -> R.color.red
        else -> R.color.shady_lady
    }

    setColorFilter(ContextCompat.getColor(context, color))
}

fun TextView.bindCallDescription(callDetail: APICallDetail) {
    val callType = when (callDetail.callTypeEnum) {
        APICallTypeEnum.MISSED -> R.string.missed_call
        APICallTypeEnum.RANDOM -> R.string.random_match
        APICallTypeEnum.INCOMING -> R.string.incoming_call
        APICallTypeEnum.OUTGOING -> R.string.outgoing_call
    }.let {
        context.getString(it)
    }

    // Checked in order: a duration gives the type plus the formatted duration, an outgoing call
    // with no duration gives the type plus no answer, and anything else gives only the type label.
    // For example, an OUTGOING call with no duration fills call_history_duration_info_text with
    // the outgoing_call and no_answer strings.
    text = when {
        callDetail.duration != null -> {
            // The branch has already checked that duration is non-null, so the 0L fallback is
            // never used.
            val duration = formatDuration(context, callDetail.duration ?: 0L)
            context.getString(R.string.call_history_duration_info_text, callType, duration)

        }
        callDetail.callDirectionEnum == APICallDirectionEnum.OUTGOING -> {
            val duration = context.getString(R.string.no_answer)
            context.getString(R.string.call_history_duration_info_text, callType, duration)
        }
        else -> {
            callType
        }
    }
}
