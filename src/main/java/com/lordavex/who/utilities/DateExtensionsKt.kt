@file:JvmName("DateExtensionsKt")

/*
 * Date formatting for chat labels, all in the default locale and time zone: clock times that
 * follow the device's 24-hour setting, relative day labels, and calendar-day comparisons used to
 * place date separators.
 */
package com.lordavex.who.utilities

import android.content.Context
import android.text.format.DateFormat
import com.lordavex.who.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private val dottedDateLanguages =
    listOf(
        Locale.GERMANY.language,
        Locale.FRANCE.language,
        Locale.JAPAN.language,
        Locale.KOREA.language,
        Locale("ru").language,
        Locale("pt").language
    )

fun Date?.formatTime(context: Context): String {
    val timeFormat = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
    // A null date yields an empty string.
    return if (this == null) {
        return ""
    } else {
        SimpleDateFormat(timeFormat, Locale.getDefault()).format(this) ?: ""
    }
}

fun Date.formatRelativeDate(context: Context): String {
    val currentDate = Calendar.getInstance(Locale.getDefault()).apply {
        time = this@formatRelativeDate
    }
    val today = Calendar.getInstance(Locale.getDefault())
    val twoDaysBefore = Calendar.getInstance(Locale.getDefault())
    twoDaysBefore.add(Calendar.DAY_OF_YEAR, 0 - 2)
    val sixDaysBefore = Calendar.getInstance(Locale.getDefault())
    sixDaysBefore.add(Calendar.DAY_OF_YEAR, 0 - 6)

    // Checked in order: today, yesterday, then the weekday name for anything from two to six days
    // back, by calendar day or by timestamp, else a full date. Older dates and future ones fall to
    // the last branch.
    return when {
        currentDate.isSameDay(today) -> context.getString(R.string.messages_inbox_date_today)
        currentDate.isYesterday() -> context.getString(R.string.messages_inbox_date_yesterday)
        currentDate.isSameDay(twoDaysBefore) ||
                currentDate.isSameDay(sixDaysBefore) ||
                (currentDate.before(twoDaysBefore) && currentDate.after(
                    sixDaysBefore
                )) -> SimpleDateFormat("EEEE", Locale.getDefault()).format(this)
        else -> SimpleDateFormat(
            getDatePattern(Locale.getDefault()),
            Locale.getDefault()
        ).format(this)
    }
}

fun Date.isDifferentDay(date: Date): Boolean {
    // Compares day, month and year rendered as text, so two times on the same calendar day count
    // as equal whatever their hour.
    val formatter = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
    return formatter.format(this) != formatter.format(date)
}

fun Calendar.isSameDay(otherDay: Calendar): Boolean {
    return this.get(Calendar.DAY_OF_YEAR) == otherDay.get(Calendar.DAY_OF_YEAR) && this.get(
        Calendar.MONTH
    ) == otherDay.get(Calendar.MONTH) && this.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)
}

fun Calendar.isYesterday() =
    Calendar.getInstance(Locale.getDefault()).apply { add(Calendar.DAY_OF_YEAR, -1) }
        .let { isSameDay(it) }

/**
 * Languages in dottedDateLanguages get the pattern without a period after the month; all others
 * get "dd MMM. yyyy".
 */
private fun getDatePattern(locale: Locale): String {
    return if (locale.language in dottedDateLanguages) "dd MMM yyyy" else "dd MMM. yyyy"
}
