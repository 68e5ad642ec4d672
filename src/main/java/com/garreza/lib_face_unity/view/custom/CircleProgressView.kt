/*
 * Holds a 0..100 value and whether it is two-sided. setProgress stores both and invalidates, and
 * onDraw then paints a full background ring and a round-capped arc starting at the top. Both
 * strokes are inset by half their width so they are not clipped at the bounds.
 */
package com.garreza.lib_face_unity.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garreza.lib_face_unity.R
import com.garreza.lib_face_unity.utils.dpToPx

/**
 * A ring that shows a value from 0 to 100. A two-sided value is neutral at 50: the arc grows
 * clockwise above it and counter-clockwise below it.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0
    private var isTwoSided = false

    private val strokeWidth = dpToPx(2f)
    private val rect = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
        color = ContextCompat.getColor(context, R.color.color_bg_seekbar)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CircleProgressView.strokeWidth
        color = ContextCompat.getColor(context, R.color.indigo_400)
    }

    fun setProgress(progress: Int, isTwoSided: Boolean = false) {
        // Out-of-range input, such as an intensity outside its range, is clamped rather than
        // over-drawing the ring.
        this.progress = progress.coerceIn(0, 100)
        this.isTwoSided = isTwoSided
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2f
        // Half-stroke inset keeps the whole stroke inside the view.
        rect.set(half, half, width - half, height - half)
        if (rect.width() <= 0f || rect.height() <= 0f) return
        canvas.drawOval(rect, backgroundPaint)
        // One-sided: 25 gives 90°. Two-sided: 75 gives +180° (clockwise), 25 gives -180°
        // (counter-clockwise), and 50 gives 0.
        val sweep = if (isTwoSided) (progress - 50) / 50f * 360f else progress / 100f * 360f
        // At zero sweep only the background ring shows.
        if (sweep != 0f) {
            // -90° starts the arc at the top of the ring.
            canvas.drawArc(rect, -90f, sweep, false, progressPaint)
        }
    }
}
