/*
 * Paints a colour swatch: a circle centred in the view whose diameter is the view's smaller side.
 * setFilledColor stores the colours and asks for a redraw. onDraw then cuts the circle into equal
 * wedges, one for each colour that the fill mode picks.
 */
package com.garreza.lib_face_unity.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.garreza.lib_face_unity.model.CircleFilledColor
import com.garreza.lib_face_unity.model.enums.FillMode

/**
 * A colour swatch: a circle filled with one colour, two halves or three equal slices, as the
 * fill mode says.
 */
class ColorfulCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var filledColor: CircleFilledColor? = null
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setFilledColor(filledColor: CircleFilledColor) {
        this.filledColor = filledColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until setFilledColor is called, the view stays blank.
        val filled = filledColor ?: return
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        // A 200×100 view gives size 100 and the rect (50, 0, 150, 100).
        rect.set((width - size) / 2f, (height - size) / 2f, (width + size) / 2f, (height + size) / 2f)
        val colors = when (filled.fillMode) {
            FillMode.SINGLE -> listOf(filled.fillColor1)
            FillMode.DOUBLE -> listOf(filled.fillColor1, filled.fillColor2)
            FillMode.TRIPLE -> listOf(filled.fillColor1, filled.fillColor2, filled.fillColor3)
        }
        val sweep = 360f / colors.size
        colors.forEachIndexed { index, color ->
            paint.color = color
            // Angles run clockwise from 3 o'clock, so the wedges start at the bottom. DOUBLE gives
            // a 180° sweep, which puts colour 1 on the left half.
            canvas.drawArc(rect, 90f + index * sweep, sweep, true, paint)
        }
    }
}
