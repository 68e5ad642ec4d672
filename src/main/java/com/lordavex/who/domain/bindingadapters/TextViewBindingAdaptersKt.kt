/*
 * TextView binding adapters that format counters, dates, numbers, online status, resources and
 * format strings into text, and show or hide the view where needed.
 */
@file:JvmName("TextViewBindingAdaptersKt")

package com.lordavex.who.domain.bindingadapters

import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
import android.text.Spannable
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.lordavex.who.R
import com.lordavex.who.ui.message.OnlineStatusState
import com.lordavex.who.ui.message.model.MessageOnlineStatusType
import com.lordavex.who.core.extension.formatTime
import com.lordavex.who.core.extension.formatMessageTime
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.setUnderline
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.ChatEditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

@BindingAdapter("currentValue", "maxValue")
fun TextView.setCharCounter(currentValue: Int, maxValue: Int) {
    // US locale fixes the grouping separator, so 1234 of 5000 gives "1,234" and "5,000" on any
    // device.
    val charsCountString = NumberFormat.getInstance(Locale.US).format(currentValue)
    val maxCountString = NumberFormat.getInstance(Locale.US).format(maxValue)
    this.text = context.getString(R.string.edit_text_char_counter, charsCountString, maxCountString)
}

@BindingAdapter("dateValue")
fun TextView.setDate(date: Date) {
    text = date.formatTime(context)
}

@BindingAdapter("boldText")
fun TextView.setBold(isBold: Boolean) {
    if (isBold) {
        setTypeface(null, BOLD)
        return
    }
    setTypeface(null, NORMAL)
}

@BindingAdapter("longValue")
fun TextView.setFormattedLong(value: Long?) {
    value?.let { text = it.formatNumber() }
}

@BindingAdapter("intText")
fun TextView.setThousandsText(value: Int?) {
    value?.let {
        // Uses the device locale's separators and groups every three digits, so 1234567 gives
        // "1,234,567" under a US locale.
        val formatter = DecimalFormat("#,###,###", DecimalFormatSymbols(Locale.getDefault()))
        text = formatter.format(it)
    }
}

fun TextView.setNumberText(value: Int?) {
    // A null value becomes the text "null".
    text = value.toString()
}

@BindingAdapter("onlineState")
fun TextView.setOnlineStatus(onlineStatusState: OnlineStatusState?) {
    // A missing state hides the view.
    if (onlineStatusState == null) {
        this.hide()
        return
    }
    when (onlineStatusState.type) {
        MessageOnlineStatusType.HIDE -> this.hide()
        MessageOnlineStatusType.BUSY -> {
            setText(R.string.busy_status)
            this.show()
        }
        MessageOnlineStatusType.ONLINE -> {
            setText(R.string.now_online)
            this.show()
        }
        MessageOnlineStatusType.LAST_ONLINE -> {
            // When lastOnline is null, the view is hidden and the method returns before show() can
            // run.
            onlineStatusState.lastOnline?.let { _lastOnlineDate ->
                text = ContextCompat.getString(context, R.string.last_seen_with_time)
                    .format(_lastOnlineDate.formatMessageTime(context))
            } ?: run {
                this.hide()
                return
            }

            this.show()
        }
    }
}

@BindingAdapter(value = ["html", "emoticons"], requireAll = false)
fun TextView.setSpannableText(spannable: Spannable?) {
    text = spannable
}

@BindingAdapter("textColorRes")
fun TextView.setTextColorRes(@ColorRes colorRes: Int?) {
    colorRes?.let { setTextColor(ContextCompat.getColor(context, it)) }
}

@BindingAdapter("stringRes")
fun TextView.setTextRes(@StringRes strRes: Int?) {
    // Null clears the text rather than keeping the old value.
    text = if (strRes != null) {
        this.context.getString(strRes)
    } else {
        null
    }
}

@BindingAdapter("android:text")
fun TextView.setText(strRes: String?) {
    // Assigning the text property avoids calling this extension again.
    text = strRes
}

@BindingAdapter("clearIf")
fun ChatEditText.clearTextIf(value: Boolean?) {
    // Only true clears; false and null leave the typed text.
    if (value == true) this.text.clear()
}

@BindingAdapter(value = ["formatString", "formatValue1", "formatValue2"], requireAll = false)
fun TextView.setFormattedText(
    @StringRes strRes: Int?,
    value1: Any?,
    value2: Any?,
) {
    strRes?.let {
        // With only value1 set, one format argument is used. With both set, two are used. When
        // value1 is null the text is cleared even if value2 is set. A null strRes leaves the text
        // unchanged.
        text = when {
            value1 != null && value2 == null -> resources.getString(it, value1)
            value1 != null -> resources.getString(it, value1, value2)
            else -> null
        }
    }
}

@BindingAdapter("strikeText")
fun TextView.applyTextStyle(strike: Boolean?) {
    // False or null does not undo an earlier underline.
    if (strike == true) setUnderline()
}
