/*
 * Each frame draws five stars from one reused path, sizes the view from the star size and spacing,
 * and turns a touch x into a 1-based star through starAt before handing it to the rating setter.
 * That setter clamps to 0..5, rounds up, and redraws and notifies only when the value really
 * changes, so a drag that stays over one star reports once. A touch never sets 0; only code can.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * A row of five stars rated in whole stars: touching or dragging over the row sets the rating to
 * the star under the finger. The listener hears every change, whether from a touch or from
 * setting [rating].
 */
class SmartRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    fun interface OnRatingBarChangeListener {
        fun onRatingChanged(ratingBar: SmartRatingBar, rating: Float)
    }

    private var listener: OnRatingBarChangeListener? = null

    /**
     * At density 2 a star is 72 px wide and the gap between stars is 16 px.
     */
    private val starSize = resources.displayMetrics.density * STAR_SIZE_DP
    private val starSpacing = resources.displayMetrics.density * STAR_SPACING_DP
    /**
     * Shared by all five stars: buildStar resets and refills it, so it holds only the star built
     * last.
     */
    private val starPath = Path()
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = FILLED_COLOR }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = EMPTY_COLOR }

    /**
     * The number of filled stars, from 0 to 5; values in between are rounded up to a whole star.
     */
    var rating: Float = 0f
        set(value) {
            // For example 2.3 becomes 3, 7 becomes 5 and -1 becomes 0.
            val newRating = ceil(value.coerceIn(0f, MAX_STARS.toFloat()))
            if (newRating == field) return
            field = newRating
            invalidate()
            listener?.onRatingChanged(this, newRating)
        }

    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 the stars need 5 × 72 + 4 × 16 = 424 px plus padding; resolveSize lets the
        // parent's spec cap or override that.
        val width = (MAX_STARS * starSize + (MAX_STARS - 1) * starSpacing).toInt() + paddingLeft + paddingRight
        val height = starSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (index in 0 until MAX_STARS) {
            val left = paddingLeft + index * (starSize + starSpacing)
            buildStar(left + starSize / 2, paddingTop + starSize / 2, starSize / 2)
            // With rating 3, stars 0, 1 and 2 use the filled paint.
            canvas.drawPath(starPath, if (index < rating) filledPaint else emptyPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar consumes no touches, so they pass to views behind it.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over a horizontal drag across the stars.
                parent?.requestDisallowInterceptTouchEvent(true)
                rating = starAt(event.x).toFloat()
                return true
            }
            MotionEvent.ACTION_UP -> {
                rating = starAt(event.x).toFloat()
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * The 1-based star under x; left of the first star counts as the first.
     */
    private fun starAt(x: Float): Int {
        // At density 2 with no padding, x = 100 gives 100 / 88 ≈ 1.14, so star 2. A touch in the
        // gap counts for the star to its left, and x = -100 gives -1.1, truncated to -1 and
        // coerced to star 1.
        val position = (x - paddingLeft) / (starSize + starSpacing)
        return (position.toInt() + 1).coerceIn(1, MAX_STARS)
    }

    private fun buildStar(centerX: Float, centerY: Float, outerRadius: Float) {
        val innerRadius = outerRadius * INNER_RADIUS_RATIO
        starPath.reset()
        // Ten points, 36° apart, alternate outer tip and inner notch, starting at -90° so the
        // first tip points straight up.
        for (point in 0 until 10) {
            val radius = if (point % 2 == 0) outerRadius else innerRadius
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = centerX + (radius * cos(angle)).toFloat()
            val y = centerY + (radius * sin(angle)).toFloat()
            if (point == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }

    private companion object {
        const val MAX_STARS = 5
        const val STAR_SIZE_DP = 36
        const val STAR_SPACING_DP = 8
        const val INNER_RADIUS_RATIO = 0.45f
        val FILLED_COLOR = Color.parseColor("#FFC107")
        val EMPTY_COLOR = Color.parseColor("#66FFFFFF")
    }
}
