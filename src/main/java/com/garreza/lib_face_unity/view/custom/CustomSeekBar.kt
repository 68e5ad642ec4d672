/*
 * Draws a seek bar whose track and fill are painted by hand, treating progress as a 0 to 100
 * scale. In the default mode the fill grows from the left in proportion to progress; in negative
 * mode it grows from the centre toward whichever side of 50 progress lies. Each draw helper builds
 * a vertically centred integer rectangle in the shared rect, copies it into rectF, sets the shared
 * paint's colour and draws a rounded rectangle. onDraw paints the track first, then the fill, then
 * calls the base class so the thumb lands on top.
 */
package com.garreza.lib_face_unity.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.garreza.lib_face_unity.R
import com.garreza.lib_face_unity.utils.dpToPx

/**
 * Displays progress as layered custom visual elements.
 */
class CustomSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {
    /**
     * Read only in onDraw and set without invalidating, so a change shows on the next redraw.
     */
    private var isNegativeSeekBar = false
    /**
     * Track thickness in pixels, also used as the corner radius of every rounded rectangle drawn.
     */
    private var seekbarHeight: Int = dpToPx(5f).toInt()

    /**
     * Shared by all draw helpers and overwritten on each call.
     */
    private val rect = Rect()
    private val rectF = RectF()
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    fun setCustomProgress(value: Int) {
        progress = value
        // Redraws only when the stored progress matches the request, so a value changed by the
        // seek bar's range gets no extra invalidate.
        if (progress == value) invalidate()
    }

    fun setNegativeSeekbar(isNegativeSeekBar: Boolean) {
        this.isNegativeSeekBar = isNegativeSeekBar
    }

    private fun drawBackground(canvas: Canvas) {
        val leftX = thumbOffset
        // Centres the track vertically, e.g. height 40 and thickness 12 give top 14 and bottom 26.
        val topY = (height / 2) - (seekbarHeight / 2)
        val rightX = (width - thumbOffset)
        val bottomY = (height / 2) + (seekbarHeight / 2)
        rect.set(leftX, topY, rightX, bottomY)
        paint.color = ContextCompat.getColor(context, R.color.color_bg_seekbar)
        rectF.set(rect)
        canvas.drawRoundRect(rectF, seekbarHeight.toFloat(), seekbarHeight.toFloat(), paint)
    }

    private fun drawForeground(canvas: Canvas) {
        val startX: Int = thumbOffset
        val topY: Int = (height / 2) - (seekbarHeight / 2)
        // When progress is over 50 the end is measured from half the thumb offset, but the
        // rectangle still starts at startX.
        val startXCalculated: Int =
            if (progress > 50) (thumbOffset / 2) else startX
        // Integer steps: width 350 gives 3 px per unit, so progress 40 ends 120 px past the start.
        var calculatedEndX: Int = startXCalculated + (width / 100 * progress)
        // Clamps the end to the track span between the two thumb offsets.
        calculatedEndX = when {
            calculatedEndX < thumbOffset -> {
                thumbOffset
            }

            calculatedEndX > (width - thumbOffset) -> {
                (width - thumbOffset)
            }

            else -> {
                calculatedEndX
            }
        }
        val bottomY: Int = (height / 2) + (seekbarHeight / 2)
        rect.set(startX, topY, calculatedEndX, bottomY)
        paint.color = ContextCompat.getColor(context, R.color.indigo_400)
        rectF.set(rect)
        canvas.drawRoundRect(rectF, seekbarHeight.toFloat(), seekbarHeight.toFloat(), paint)
    }

    private fun drawHalfNegative(canvas: Canvas) {
        val startX: Int = (width / 2)
        val topY: Int = (height / 2) - (seekbarHeight / 2)
        // With width 400 and progress 30 this is 200 - 4 * 20 = 120, so the fill runs from x 120
        // to the centre.
        val endX: Int = startX - (width / 100 * (50 - progress))
        val startXCalculated: Int =
            if (endX <= thumbOffset) thumbOffset else endX
        val bottomY: Int = (height / 2) + (seekbarHeight / 2)
        rect.set(startXCalculated, topY, startX, bottomY)
        paint.color = ContextCompat.getColor(context, R.color.indigo_400)
        rectF.set(rect)
        canvas.drawRoundRect(rectF, seekbarHeight.toFloat(), seekbarHeight.toFloat(), paint)
    }
    
    private fun drawHalfPositive(canvas: Canvas) {
        val startX = (width / 2)
        val topY = (height / 2) - (seekbarHeight / 2)
        // With width 400 and progress 80 this is 200 + 4 * 30 = 320, capped at the track's right
        // end.
        val endX = startX + (width / 100 * (progress - 50))
        val endXCalculated = if (endX > (width - thumbOffset)) (width - thumbOffset) else endX
        val bottomY = (height / 2) + (seekbarHeight / 2)
        rect.set(startX, topY, endXCalculated, bottomY)
        paint.color = ContextCompat.getColor(context, R.color.indigo_400)
        rectF.set(rect)
        canvas.drawRoundRect(rectF, seekbarHeight.toFloat(), seekbarHeight.toFloat(), paint)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        if (!isNegativeSeekBar) {
            drawForeground(canvas)
            super.onDraw(canvas)
        } else {
            // At exactly 50 neither branch runs, so only the track and thumb are drawn.
            if (progress > 50) drawHalfPositive(canvas)
            if (progress < 50) drawHalfNegative(canvas)
            super.onDraw(canvas)
        }
    }
}
