@file:JvmName("FormatExtensionsKt")

/*
 * Locale-aware text formatting for money, plain numbers, durations and compact counts, using the
 * device default locale and string resources for unit words.
 */
package com.lordavex.who.utilities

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

fun Number.formatCurrency(currency: String, withSpace: Boolean): String {
    // Before API 24 the upper-cased currency code is shown instead of a symbol; on newer versions
    // Currency.getInstance throws for a code it does not know.
    val currencySymbol = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Currency.getInstance(currency).symbol
    } else currency.uppercase(Locale.getDefault())
    // Values whose text ends in ".0" lose the fraction, so 5.0 prints as 5, while 5.5 keeps its
    // text form.
    return "$currencySymbol${if (withSpace) " " else ""}${if (this.toString()
            .endsWith(".0")
    ) DecimalFormat("#").format(this) else this.toString()}"
}

fun Number.formatDecimal(): String {
    val formatter = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
    return formatter.format(this)
}

fun Number.formatNumber(): String {
    val formatter = NumberFormat.getInstance(Locale.getDefault())
    return formatter.format(this)
}

/**
 * Returns only the non-zero parts, largest first, with singular or plural wording: 90061000 ms
 * gives one day, one hour, one minute and one second, and 0 gives an empty list.
 */
fun Long.formatDuration(context: Context): List<String> {
    val strings = mutableListOf<String>()
    val days = TimeUnit.MILLISECONDS.toDays(this)
    strings += when {
        days > 1 -> String.format(context.getString(R.string.multiple_days), days)
        days == 1L -> context.getString(R.string.one_day)
        else -> ""
    }
    val hours = TimeUnit.MILLISECONDS.toHours(this) % 24
    strings += when {
        hours > 1 -> String.format(context.getString(R.string.multiple_hours), hours)
        hours == 1L -> context.getString(R.string.one_hour)
        else -> ""
    }
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) % 60
    strings += when {
        minutes > 1 -> String.format(context.getString(R.string.multiple_minutes), minutes)
        minutes == 1L -> context.getString(R.string.one_minute)
        else -> ""
    }
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    strings += when {
        seconds > 1 -> String.format(context.getString(R.string.multiple_seconds), seconds)
        seconds == 1L -> context.getString(R.string.one_second)
        else -> ""
    }
    return strings.filter { it.isNotEmpty() }
}

fun Int.formatCompactNumber(): String {
    if (this < 1000) return "" + this
    // exp counts whole thousands groups: 1500 gives exp 1 and "1.5k", and 2500000 gives exp 2 and
    // "2.5M".
    val exp = (ln(this.toDouble()) / ln(1000.0)).toInt()
    val formatSymbols = DecimalFormatSymbols(Locale.getDefault())
    formatSymbols.decimalSeparator = '.'
    formatSymbols.groupingSeparator = '.'
    val df = DecimalFormat("0.#", formatSymbols)
    return String.format(
        "%s%c",
        df.format(this / 1000.0.pow(exp.toDouble())),
        "kMBTPE"[exp - 1]
    )
}
