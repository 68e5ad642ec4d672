/*
 * Applies a fixed Typeface to spanned text for both drawing and measuring. Both TextPaint
 * callbacks go through one helper wrapped in executeWithErrorLogging.
 */
package com.lordavex.who.customviews

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import com.lordavex.who.core.extension.executeWithErrorLogging

class CustomTypefaceSpan(
    newType: Typeface,
) : TypefaceSpan("") {

    private val typeface: Typeface = newType

    override fun updateDrawState(ds: TextPaint) {
        applyTypefaceSafely(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypefaceSafely(paint, typeface)
    }

    companion object {
        private fun applyTypefaceSafely(paint: Paint, typeface: Typeface) {
            executeWithErrorLogging(warn = true) {
                applyTypefaceStyle(paint, typeface)
            }
        }

        private fun applyTypefaceStyle(paint: Paint, typeface: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // Styles the old typeface has but the new one lacks are simulated
            val fakeStyle = oldStyle and typeface.style.inv()
            // Infix and binds before !=. For example, an old BOLD_ITALIC (3) with a new ITALIC (2)
            // gives 3 and ~2 = 1, so only bold is faked and italic comes from the new face.
            if (fakeStyle and Typeface.BOLD != 0) paint.isFakeBoldText = true
            if (fakeStyle and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
            paint.typeface = typeface
        }
    }
}
