/*
 * Span that swaps the paint's typeface for the given one while keeping the paint's current style.
 */
package com.lordavex.who.ui.dialog.crazysale

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    private fun applyTypeface(paint: TextPaint) {
        // A paint with no typeface counts as NORMAL, so the span adds no bold or italic of its
        // own.
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        paint.typeface = Typeface.create(typeface, oldStyle)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }

    /**
     * Measuring uses the same typeface as drawing, so that text widths match what is drawn.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }
}
