/*
 * Number and time helpers that turn raw values into display text. Byte sizes, counts and currency
 * amounts become short labels, and milliseconds become clock strings or localized
 * day/hour/minute/second phrases. The functions are independent, keep no shared state, and can be
 * called in any order.
 */
package com.lordavex.who.core.extension

import android.content.Context
import android.os.Build
import com.lordavex.who.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ln
import kotlin.math.pow
import timber.log.Timber

private val sizeUnits =
    arrayOf("B", "KB", "MB", "GB", "TB", "PB")

/**
 * Negative input is clamped to 0, and the value is divided by 1024 until it is under 1024 or
 * reaches PB. For example, 1536 gives "1.50 KB". If a NumberFormatException is raised, it is
 * logged and "" is returned.
 */
fun Number.formatHumanReadableSize(digits: Int = 2): String {
    var i = 0
    var asDouble = this.toDouble().coerceAtLeast(0.0)
    while (i < sizeUnits.size - 1 && asDouble >= 1024) {
        asDouble /= 1024
        i += 1
    }
    return try {
        String.format(Locale.ENGLISH, "%.${digits}f %s", asDouble, sizeUnits[i])
    } catch (e: NumberFormatException) {
        Timber.w("getHumanReadableSize size is not double. size: $this")
        ""
    }
}

fun Number.formatCurrency(
    currency: String,
    addSpace: Boolean
): String {
    val space = if (addSpace) " " else ""
    // From API 24 this uses the symbol of the ISO currency code, which throws for an unknown code.
    // Older versions show the upper-cased code instead.
    val currencySymbol =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Currency.getInstance(currency).symbol
        } else {
            currency.uppercase(Locale.getDefault())
        }
    // Whole values such as 12.0 print without the fraction ("12"); other values keep their
    // fraction, e.g. 1.05 stays "1.05".
    val amount = if (this.toDouble() % 1 == 0.0) {
        DecimalFormat("#").format(this)
    } else {
        this.toString()
    }
    return currencySymbol + space + amount
}

/**
 * Rounds up to the next multiple of 5 and leaves multiples of 5 unchanged. For example, 12 gives
 * 15 and 17 gives 20.
 */
fun roundToNearestFive(number: Int): Int {
    val remainder = number % 10
    return when {
        remainder == 0 || remainder == 5 -> { number }
        remainder < 5 -> { number - remainder + 5 }
        else -> { number + (10 - remainder) }
    }
}

/**
 * Hours are not wrapped at 24, while minutes and seconds are the remainders. For example,
 * 3,725,000 ms gives "01:02:05".
 */
fun formatElapsedTime(milliseconds: Long): String {
    return String.format(
        Locale.getDefault(), "%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(milliseconds),
        TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(milliseconds)
        ),
        TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        )
    )
}

fun Number.formatDecimal(): String {
    val decimalFormat = (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat)

    return decimalFormat.format(this)
}

fun Number.formatNumber(): String {
    return NumberFormat.getInstance(Locale.getDefault()).format(this)
}

/**
 * Each unit that is zero yields "" and is filtered out, so 0 ms returns an empty list. Days are
 * not wrapped. For example, 90,061,000 ms gives four parts, one each for a day, hour, minute and
 * second.
 */
fun formatDurationText(milliseconds: Long, context: Context): List<String> {
    return mutableListOf<String>().apply {
        val days = TimeUnit.MILLISECONDS.toDays(milliseconds)
        val daysText = when {
            days > 1 -> String.format(context.getString(R.string.multiple_days), days)
            days == 1L -> context.getString(R.string.one_day)
            else -> ""
        }
        add(daysText)

        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds) % 24
        val hoursText = when {
            hours > 1 -> String.format(context.getString(R.string.multiple_hours), hours)
            hours == 1L -> context.getString(R.string.one_hour)
            else -> ""
        }
        add(hoursText)

        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60
        val minutesText = when {
            minutes > 1 -> String.format(context.getString(R.string.multiple_minutes), minutes)
            minutes == 1L -> context.getString(R.string.one_minute)
            else -> ""
        }
        add(minutesText)

        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60
        val secondsText = when {
            seconds > 1 -> String.format(context.getString(R.string.multiple_seconds), seconds)
            seconds == 1L -> context.getString(R.string.one_second)
            else -> ""
        }
        add(secondsText)
    }.filter { it.isNotEmpty() }
}

/**
 * The value is widened to Long before multiplying, so large second counts don't overflow Int.
 */
fun Int.secondsToMillis() = this.toLong() * 1000L

fun Int.formatCompactCount(): String {
    val count = this
    if (count < 1000) return "" + count
    // The exponent is the whole number of thousands steps, which picks the suffix. For example,
    // 1500 gives exp 1, so "1.5k", and 2,500,000 gives "2.5M".
    val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
    val symbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        // Forces '.' as the decimal separator whatever the locale.
        this.decimalSeparator = '.'
        this.groupingSeparator = '.'
    }
    return String.format("%s%c",
        DecimalFormat(
            "0.#", symbols).format(count / 1000.0.pow(exp.toDouble())
    ),
        "kMBTPE"[exp - 1])
}

fun Float.formatFloatTrimmed(): String {
    // Whole values print with no fraction, so 3.0 gives "3". Other values use the default locale,
    // so 2.56 gives "2.6".
    return if (this % 1 == 0f) {
        this.toInt().toString()
    } else {
        String.format("%.1f", this)  // Format to 1 decimal place
    }
}
