@file:JvmName("DimensionsUtilKt")

/*
 * Screen measurements for device info: dp-to-pixel conversion, physical screen size in pixels, the
 * aspect ratio as a small fraction and the diagonal in inches. All of these share one lazily
 * fetched system DisplayMetrics instance; before API 30, getScreenSize reads the real display
 * size into metrics of its own.
 */
package com.lordavex.who.utilities

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.lordavex.who.R
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

private val displayMetricsLazy =
    lazy { Resources.getSystem().displayMetrics }
private val displayMetrics by displayMetricsLazy

/**
 * Scales by the system density and rounds: 16 at density 2.0 gives 32.
 */
fun Number.dp2px(): Int {
    return (this.toFloat() * displayMetrics.density).roundToInt()
}

fun Context.getDisplayDensity(): String =
    getString(R.string.display_density, displayMetrics.densityDpi.toString())

val Context.physicalScreenRectPx: Rect
    get() {
        val (width, height) = this.applicationContext
            .getSystemService(Context.WINDOW_SERVICE)
            .let { it as WindowManager }
            .getScreenSize()
        return Rect(0, 0, width, height)
    }

/**
 * Width is passed first, so the ratio is width over height: 1080 by 2400 gives 0.45, which
 * toFractionString turns into "9:20".
 */
fun Context.getAspectRatio(): String? =
    getAspectRatioText(this.physicalScreenRectPx.width(), this.physicalScreenRectPx.height())

fun Context.getDisplaySize(): String {
    return getDiagonalSizeText(
        this.physicalScreenRectPx.height(),
        this.physicalScreenRectPx.width(),
        displayMetrics.xdpi,
        displayMetrics.ydpi
    )
}

fun WindowManager.getScreenSize(): Pair<Int, Int> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.currentWindowMetrics.bounds.let { it.width() to it.height() }
    } else {
        val realMetrics = DisplayMetrics()
        this.defaultDisplay.getRealMetrics(realMetrics)
        realMetrics.widthPixels to realMetrics.heightPixels
    }
}

fun Context.getDiagonalSizeText(
    height: Int,
    width: Int,
    xDpi: Float,
    yDpi: Float
): String {
    // Pixels divided by dots per inch give inches: 1080 and 2400 pixels at 400 dpi give 2.7 and 6,
    // a diagonal of about 6.58.
    val w = width / xDpi
    val h = height / yDpi
    val sigmaSquares = Math.pow(w.toDouble(), 2.0) + Math.pow(h.toDouble(), 2.0)
    return getString(R.string.display_size, sqrt(sigmaSquares))
}

fun getAspectRatioText(height: Int, width: Int): String? =
    toFractionString((height.toFloat() / width).toDouble())

/**
 * Converts a decimal number x to a "numerator:denominator" string by continued-fraction
 * approximation, stopping once the fraction is within 1% of x.
 */
fun toFractionString(x: Double): String? {
    try {
        if (x < 0.0) {
            return "-" + toFractionString(-x)
        }
        var x0 = x
        var den0 = 0.0
        var num0 = 1.0
        var den1 = 1.0
        var num1 = 0.0
        while (true) {
            val flX0 = floor(x0)
            val num2: Double = flX0 * num0 + num1
            val den2: Double = flX0 * den0 + den1
            val remainder = x0 - flX0
            // Each pass builds the next convergent num2/den2 from the previous two, and x of 0
            // returns "0:1" on the first pass.
            if (Math.abs(x - num2 / den2) > x * 0.01) {
                num1 = num0
                den1 = den0
                num0 = num2
                den0 = den2
                x0 = 1 / remainder
            } else {
                return num2.toInt().toString() + ":" + den2.toInt()
            }
        }
    } catch (e: Exception) {
        Utilities.logException("DimensionUtils", "convertDecimalToFraction::", e)
    }
    return null
}
