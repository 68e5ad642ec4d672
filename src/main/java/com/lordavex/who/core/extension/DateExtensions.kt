package com.lordavex.who.core.extension

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.lordavex.who.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Languages whose date pattern has no period after the abbreviated month.
 */
private val dmyLanguages = listOf(
  Locale.GERMANY.language,
  Locale.FRANCE.language,
  Locale.JAPAN.language,
  Locale.KOREA.language,
  Locale("ru").language,
  Locale("pt").language
)

/** Formats a [Date] into an "HH:mm" or "hh:mm a" string, depending on the 24-hour setting. */
fun Date?.formatTime(context: Context): String {
  val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
  // A null date yields an empty string.
  return if (this != null) SimpleDateFormat(pattern, Locale.getDefault()).format(this) else ""
}

/** Returns the day–month–year pattern for the given locale; languages in [dmyLanguages] get no period after the month. */
private fun datePattern(locale: Locale): String {
  return if (locale.language in dmyLanguages) "dd MMM yyyy" else "dd MMM. yyyy"
}

/**
 * Formats a [date] into a localized, human-readable label like:
 * "Today", "Yesterday", weekday name, or "dd MMM yyyy".
 */
fun Date.formatDateLabel(context: Context): String {
  val calendar = Calendar.getInstance(Locale.getDefault()).apply { time = this@formatDateLabel }
  val today = Calendar.getInstance(Locale.getDefault())
  // These carry the current time of day. The isSameDay checks below make both ends of the range
  // inclusive whatever the time.
  val twoDaysAgo = Calendar.getInstance(Locale.getDefault()).apply { add(Calendar.DAY_OF_YEAR, -2) }
  val sixDaysAgo = Calendar.getInstance(Locale.getDefault()).apply { add(Calendar.DAY_OF_YEAR, -6) }

  return when {
    calendar.isSameDay(today) -> context.getString(R.string.messages_inbox_date_today)
    calendar.isYesterday() -> context.getString(R.string.messages_inbox_date_yesterday)
    // Dates two to six calendar days back show the weekday. Older dates, and future dates other
    // than today, get the full date.
    calendar.isSameDay(twoDaysAgo) || calendar.isSameDay(sixDaysAgo) || (calendar.before(twoDaysAgo) && calendar.after(
      sixDaysAgo
    )) -> {
      SimpleDateFormat("EEEE", Locale.getDefault()).format(this) // Example: "Monday"
    }

    else -> {
      SimpleDateFormat(
        datePattern(Locale.getDefault()),
        Locale.getDefault()
      ).format(this) // Example: "03 Jan 2023"
    }
  }
}

fun Date?.formatMessageTime(context: Context?): String {
  if (this == null) return ""

  // Date.day is the day of the week (0–6). Within the 48-hour window, an equal weekday can only
  // mean the same calendar day.
  val currentDay: Int = Date().day
  val diffInSeconds: Long = (Date().time - this.time) / 1000
  val pattern = when {
    // 172800 s is 2 days; 604800 s is 7 days. A future date gives a negative difference and passes
    // the first test.
    diffInSeconds < 172800 && currentDay == this.day -> if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
    diffInSeconds < 604800 -> "EEEE"
    else -> "dd.MM.yyyy"
  }

  return SimpleDateFormat(pattern).format(this)
}

/**
 * Negative when this timestamp is already past.
 */
fun Long.millisUntil(): Long {
  return this - System.currentTimeMillis()
}

/**
 * Checks if a date is older than one day from the given timestamp.
 */
fun Long.isOlderThanDay(): Boolean {
  // Exactly 24 hours counts as older.
  return System.currentTimeMillis() - this >= DateUtils.DAY_IN_MILLIS
}

fun Date.isDifferentDay(date: Date): Boolean {
  val day1Sdf = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
  // Compares day, month and year in the default time zone.
  return day1Sdf.format(this) != day1Sdf.format(date)
}

fun Calendar.isSameDay(otherDay: Calendar): Boolean {
  return this.get(Calendar.DAY_OF_YEAR) == otherDay.get(Calendar.DAY_OF_YEAR) &&
    this.get(Calendar.MONTH) == otherDay.get(Calendar.MONTH) &&
    this.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)
}

fun Long.isPast(): Boolean {
  // A timestamp equal to now is not past.
  if (this < System.currentTimeMillis()) return true
  return false
}

fun Calendar.isYesterday(): Boolean {
  val calendar = Calendar.getInstance(Locale.getDefault())
  calendar.add(Calendar.DAY_OF_YEAR, -1)
  return this.isSameDay(calendar)
}

/**
 * Formats a given duration in seconds into a human-readable string describing its scale.
 *
 * The duration is expressed in seconds, minutes, hours, days, or weeks, depending on its total length.
 *
 * @param context The context used to retrieve string resources.
 * @param secondsDuration The total duration in seconds to be formatted.
 * @return A localized and readable duration string (e.g., "2 hours", "3 days", "5 weeks").
 */
fun formatDuration(context: Context?, secondsDuration: Long): String {
  context ?: return ""

  return when {
    /** Less than 1 minute */
    secondsDuration < 60 -> {
      // Zero and negative durations use the plural seconds string, e.g. -5 gives multiple_seconds
      // with -5.
      if (secondsDuration == 1L)
        context.getString(R.string.one_second)
      else
        String.format(context.getString(R.string.multiple_seconds), secondsDuration)
    }
    /** Less than 1 hour */
    secondsDuration < 3600 -> {
      // Division truncates: 119 s gives 1 minute and 7199 s gives 1 hour.
      val minutesDuration = (secondsDuration / 60).toInt()
      if (minutesDuration == 1)
        context.getString(R.string.one_minute)
      else
        String.format(context.getString(R.string.multiple_minutes), minutesDuration)
    }
    /** Less than 1 day */
    secondsDuration < 86400 -> {
      val hoursDuration = (secondsDuration / 3600).toInt()
      if (hoursDuration == 1)
        context.getString(R.string.one_hour)
      else
        String.format(context.getString(R.string.multiple_hours), hoursDuration)
    }
    /** Less than 1 week */
    secondsDuration < 604800 -> {
      val daysDuration = (secondsDuration / 86400).toInt()
      if (daysDuration == 1)
        context.getString(R.string.one_day)
      else
        String.format(context.getString(R.string.multiple_days), daysDuration)
    }
    /** More than or equal to 1 week */
    else -> {
      // For example, 1300000 s gives 2 weeks.
      val weeksDuration = (secondsDuration / 604800).toInt()
      if (weeksDuration == 1)
        context.getString(R.string.one_week)
      else
        String.format(context.getString(R.string.multiple_weeks), weeksDuration)
    }
  }
}

/**
 * Calculates how much time has passed since the specified date and returns
 * it as a human-readable duration string.
 *
 * @param context The context to access string resources.
 * @return A localized duration string, or an empty string if the date or context is null.
 */
fun Date?.timeAgo(context: Context?): String {
  this ?: return ""
  // A future date gives negative seconds, which land in the seconds branch.
  val diffSeconds = (Date().time - this.time) / 1000
  return formatDuration(context, diffSeconds)
}
