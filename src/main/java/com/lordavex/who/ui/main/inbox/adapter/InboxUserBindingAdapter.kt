/*
 * Data binding adapters for inbox rows. They format a message timestamp relative to now, show sent
 * coins as a locale-formatted count, and choose a row background from its selection state.
 */
package com.lordavex.who.ui.main.inbox.adapter

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.lordavex.who.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

@BindingAdapter("messageTimestamp")
fun setMessageTimestamp(view: TextView, timestamp: Long?) {
    val currentTime = System.currentTimeMillis()
    val timestampMillis = timestamp ?: 0L
    // Elapsed time becomes whole days, truncated toward zero; a null timestamp becomes 0 and so
    // falls through to the date format.
    val timestampElapsedDays = TimeUnit.MILLISECONDS.toDays(currentTime - timestampMillis)

    when {
        // Anything under 24 hours shows the clock time, even across midnight, while 30 hours ago
        // gives 1 and shows yesterday.
        timestampElapsedDays < 1 -> {
            val is24HourFormat = DateFormat.is24HourFormat(view.context)
            val format = if (is24HourFormat) "HH:mm" else "hh:mm a"
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            view.text = dateFormat.format(timestampMillis)
        }

        timestampElapsedDays == 1L -> {
            view.setText(R.string.messages_inbox_date_yesterday)
        }

        timestampElapsedDays < 7 -> {
            val dateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
            view.text = dateFormat.format(timestampMillis)
        }

        else -> {
            val dateFormat = DateFormat.getDateFormat(view.context)
            view.text = dateFormat.format(timestampMillis)
        }
    }
    // Future timestamps give negative days. Up to just under 48 hours ahead truncates to -1, so
    // the view stays visible and shows a time; further ahead hides it.
    view.isVisible = timestampElapsedDays >= -1
}

@BindingAdapter("sentCoins")
fun setSentCoins(view: TextView, number: Int?) {
    // Null and zero both hide the view. Other values, negatives included, are grouped for the
    // default locale, e.g. 1234 becomes 1,234 in an English locale.
    if (number == null || number == 0) {
        view.visibility = View.GONE
    } else {
        val numberFormat = NumberFormat.getInstance()
        view.text =
            view.resources.getString(R.string.main_inbox_sent_coins, numberFormat.format(number))
        view.visibility = View.VISIBLE
    }
}

@BindingAdapter("selectedBackground")
fun setSelectedBackground(
    view: ConstraintLayout,
    isSelected: Boolean?,
) {
    view.setBackgroundColor(
        view.resources.getColor(
            when {
                // A null selection counts as not selected.
                isSelected == true -> R.color.selected_messages
                else -> R.color.white_alt
            },
        ),
    )
}
