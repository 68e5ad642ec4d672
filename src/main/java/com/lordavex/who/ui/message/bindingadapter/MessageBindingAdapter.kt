/*
 * Data binding adapters that fill TextViews and ImageViews from a conversation message or a
 * nullable flag. Call and message dates are formatted from the message timestamp, and call dates
 * follow the device's 12- or 24-hour setting through getTimeFormatPattern. Image messages load the
 * local mediaPath first, then the remote mediaUrl, while other message types load a thumbnail. The
 * flag adapters treat a null flag the same as false.
 */
package com.lordavex.who.ui.message.bindingadapter

import android.content.Context
import android.text.format.DateFormat
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.lordavex.who.R
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.api.message.CallInfoStatus
import com.lordavex.who.api.message.ConversationMessageType
import com.lordavex.who.core.extension.formatDuration
import com.lordavex.who.core.extension.formatTime
import com.lordavex.who.core.extension.loadPlainPicture

@BindingAdapter("bindCallDate")
fun TextView.bindCallDate(item: APIBaseConversationMessage) {
    // Any status other than ACCEPTED, including null, falls into the missed-call text, which has
    // no duration.
    text = if (item.getCallInfoStatus() == CallInfoStatus.ACCEPTED) {
        String.format(
            ContextCompat.getString(context, R.string.accepted_call_with_date),
            formatDuration(context, item.apiConversationData?.duration ?: 0L),
            DateFormat.format("dd.MM.yyyy " + getTimeFormatPattern(context), item.getTimestampDate())
        )
    } else {
        String.format(
            context.getString(R.string.missed_call_with_date),
            DateFormat.format("dd.MM.yyyy " + getTimeFormatPattern(context), item.getTimestampDate())
        )
    }
}

@BindingAdapter("bindMessageDate")
fun TextView.bindMessageDate(item: APIBaseConversationMessage) {
    text = item.getTimestampDate().formatTime(context)
}

private fun getTimeFormatPattern(context: Context): String {
    val is24HourFormat = DateFormat.is24HourFormat(context)
    return if (is24HourFormat) {
        "HH:mm"
    } else {
        "hh:mm a"
    }
}

@BindingAdapter("bindMessageImage")
fun ImageView.bindMessageImage(data: APIBaseConversationMessage) {
    if (data.getConversationMessageType() == ConversationMessageType.TYPE_IMAGE_MESSAGE) {
        // A message with a local mediaPath is shown from that path, and mediaUrl is used only when
        // mediaPath is null.
        data.mediaPath?.let {
            loadPlainPicture(it)
        } ?: kotlin.run {
            loadPlainPicture(data.apiConversationData?.mediaUrl)
        }
        // The early return keeps the thumbnail load below from replacing the full image.
        return
    }
    loadPlainPicture(data.apiConversationData?.thumbnailUrl)
}

@BindingAdapter("bindSourceIcon")
fun ImageView.bindSourceIcon(isInstant: Boolean?) {
    // Only an explicit true selects the camera icon, so both null and false show the gallery icon.
    if (isInstant == true) {
        setImageResource(R.drawable.ic_camera_message)
    } else {
        setImageResource(R.drawable.ic_gallery_message)
    }
}

@BindingAdapter("bindSourceText")
fun TextView.bindSourceText(isInstant: Boolean?) {
    if (isInstant == true) {
        setText(R.string.instants)
    } else {
        setText(R.string.from_gallery)
    }
}

@BindingAdapter("bindTranslateIcon")
fun ImageView.bindTranslateIcon(isTranslated: Boolean?) {
    if (isTranslated == true) {
        setImageResource(R.drawable.ic_google_translate)
    } else {
        setImageResource(R.drawable.ic_google_translate_disabled)
    }
}
