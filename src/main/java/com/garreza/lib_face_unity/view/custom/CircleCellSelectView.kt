/*
 * Draws the selection ring as a 2dp white stroke whose outer edge is inset by half the stroke
 * width, so the whole line stays inside the view.
 */
package com.garreza.lib_face_unity.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.garreza.lib_face_unity.utils.dpToPx

/**
 * A white ring that marks the selected cell; selection is shown by making it visible.
 */
class CircleCellSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val strokeWidth = dpToPx(2f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = this@CircleCellSelectView.strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // E.g. a 48px view with a 4px stroke gives radius 22; about centre 24 the stroke reaches
        // 22 + 2 = 24, exactly the edge.
        val radius = (minOf(width, height) - strokeWidth) / 2f
        // Too small or unmeasured views draw nothing.
        if (radius <= 0f) return
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
