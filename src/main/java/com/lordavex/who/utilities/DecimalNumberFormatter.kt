/*
 * Shortens an Int by dividing it by 1000 per step and adding the matching suffix.
 */
package com.lordavex.who.utilities

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

object DecimalNumberFormatter {

    /**
     * Formats a number in compact form, e.g. 1200 -> 1.2K.
     */
    fun formatCompact(value: Int): String {

        var intValue = value.toDouble()
        val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))

        // Truncates rather than rounds: 1299 becomes 1.299, printed as 1.2K, never 1.3K.
        decimalFormat.roundingMode = RoundingMode.DOWN

        val suffix = arrayOf("", "K", "M", "B", "T", "P", "E")
        var size: Int = 0

        // abs keeps negatives working, so -1500 gives -1.5K, while 999 stays 999.
        while (abs(intValue / 1000) >= 1.0) {
            intValue /= 1000
            size++
        }

        return String.format("%s%s", decimalFormat.format(intValue), suffix.getOrNull(size) ?: "")
    }
}
