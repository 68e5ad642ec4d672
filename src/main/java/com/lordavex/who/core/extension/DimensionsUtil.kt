package com.lordavex.who.core.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.lordavex.who.R
import timber.log.Timber
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Continued-fraction approximation as "numerator:denominator", e.g. 1.7778 gives 1:1, 2:1, 7:4,
 * then 16:9. Returns null if any step throws.
 */
fun convertDecimalToFraction(
    decimal: Double,
): String? {
    try {
        if (decimal < 0) {
            // Negative input is expanded as its absolute value and given a leading minus.
            return "-" + convertDecimalToFraction(-decimal)
        }
        var number = decimal
        // Seeds the convergent recurrence, h(-1)=1, k(-1)=0, h(-2)=0, k(-2)=1, so the first pass
        // yields floor(decimal)/1.
        var numerator: Double = 1.0
        var prevNumerator: Double = 0.0
        var denominator = 0.0
        var prevDenominator = 1.0
        // Continued fraction expansion until the fraction is within 1% of the decimal.
        do {
            val a = floor(number)
            val newNumerator = numerator * a + prevNumerator
            val newDenominator = denominator * a + prevDenominator
            number = 1 / (number - a)
            prevNumerator = numerator
            prevDenominator = denominator
            numerator = newNumerator
            denominator = newDenominator
        } while (abs(decimal - numerator / denominator) > 0.01 * decimal)
        return "${numerator.toInt()}:${denominator.toInt()}"
    } catch (e: Exception) {
        Timber.e(e, "convertDecimalToFraction::")
    }

    return null
}


private fun loadSystemDisplayMetrics() = Resources.getSystem().displayMetrics

/**
 * Read from the system resources once, on first access, and shared by every caller afterwards.
 */
private val systemDisplayMetrics: DisplayMetrics by lazy {
    loadSystemDisplayMetrics()
}

/**
 * Convert dp (density-independent pixel) number to px by context display metrics.
 * px = dp * (dpi / 160)
 * @receiver Number that should be converted
 * @param context App context
 * @return Converted float px value
 */
fun Number.dpToPx(
    context: Context,
): Float {
    val displayMetrics = context.resources.displayMetrics
    // 160 is the baseline density, so 16 at 480 dpi becomes 48 px.
    val dpiFactor = displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    return toFloat() * dpiFactor
}

fun Context.getDisplayDensityText() = getString(
    R.string.display_density,
    cachedDisplayMetrics.densityDpi.toString(),
)

/**
 * Cached system display metrics as a singleton instance.
 * @return System display metrics
 */
private val cachedDisplayMetrics
    get() = systemDisplayMetrics

fun getAspectRatio(width: Int, height: Int): String? {
    val ratio: Float = width.toFloat() / height
    return convertDecimalToFraction(ratio.toDouble())
}

fun Context.getScreenAspectRatio() = getAspectRatio(
    getScreenBounds().width(),
    getScreenBounds().height(),
)

fun Context.getScreenDiagonalInches(): String {
    return calculateDiagonalInches(
        height = getScreenBounds().height(),
        width = getScreenBounds().width(),
        xdpi = cachedDisplayMetrics.xdpi,
        ydpi = cachedDisplayMetrics.ydpi,
    )
}

/**
 * Convert dp (density-independent pixel) number to rounded px by screen density factor.
 * PX = DP * (DPI / 160)
 * @receiver Number that should be converted
 * @return Converted rounded px value
 */
fun Number.dpToRoundedPx() = (toFloat() * cachedDisplayMetrics.density).roundToInt()

/**
 * Whole px for this dp by the system display density (fraction dropped), for view sizes and padding.
 */
val Number.dpToPx: Int
    get() = (toFloat() * cachedDisplayMetrics.density).toInt()

/**
 * Convert sp (scale-independent pixel) size to px by the system font scale and density.
 * @param sp Size that should be converted
 * @return Converted float px value
 */
fun spToPx(sp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), cachedDisplayMetrics)

/**
 * Uses the application context so the window service lookup does not hold the caller.
 */
fun Context.getScreenBounds() =
    (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).screenBounds

/**
 * Get screen bounds as a rect of the real screen size.
 */
private val WindowManager.screenBounds
    get() = realScreenSize.run { Rect(0, 0, first, second) }

fun calculateDiagonalInches(height: Int, width: Int, xdpi: Float, ydpi: Float): String {
    // Pixels divided by pixels per inch gives inches per axis. For example, 1080x2400 at 400 dpi
    // gives 2.7 and 6.0, so the diagonal is 6.58.
    val diagonalInches = sqrt((width / xdpi).toDouble().pow(2.0) + (height / ydpi).toDouble().pow(2.0))
    // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale.
    return String.format(Locale.ENGLISH, "%.2f inch", diagonalInches)
}

/**
 * Get real screen size based on the android sdk version.
 */
val WindowManager.realScreenSize: Pair<Int, Int>
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On R and above this is the size of the current window's bounds.
        currentWindowMetrics.bounds.width() to currentWindowMetrics.bounds.height()
    } else {
        defaultDisplay.run {
            // getRealMetrics writes the full display size, including system decorations, into the
            // given metrics object. The pixel sizes are then read back from it.
            val realMetrics = DisplayMetrics()
            getRealMetrics(realMetrics)
            realMetrics.run { widthPixels to heightPixels }
        }
    }
