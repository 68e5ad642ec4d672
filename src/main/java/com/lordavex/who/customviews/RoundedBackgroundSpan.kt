package com.lordavex.who.customviews

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text in [textColor] on a pill of [backgroundColor] whose height is the line height,
 * with some room on either side of the text.
 */
class RoundedBackgroundSpan(
    private val textColor: Int,
    private val backgroundColor: Int,
) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int = (paint.measureText(text, start, end) + 2 * horizontalPadding(paint)).toInt()

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val padding = horizontalPadding(paint)
        val width = paint.measureText(text, start, end) + 2 * padding
        val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
        val radius = rect.height() / 2
        val originalColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        if (text != null) canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = originalColor
    }

    /**
     * Half the text size, so the pill keeps its proportions at every size.
     */
    private fun horizontalPadding(paint: Paint) = paint.textSize / 2
}
