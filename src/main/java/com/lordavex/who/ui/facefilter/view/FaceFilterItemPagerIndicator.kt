/*
 * Draws one small dot per pager page in a centred horizontal row and animates the highlight
 * between dots. initIndicators rebuilds the dots and selects a start dot. setCurrentPosition then
 * moves the selection by deselecting the old dot and selecting the new one, each with a scale and
 * tint animation. selectedPosition is the state that links these two calls.
 */
package com.lordavex.who.ui.facefilter.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lordavex.who.R
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.extension.getContextColor

/**
 * Managing indicators related to the [FaceFilterItemPager]
 */
class FaceFilterItemPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val indicatorMargin by lazy { Utilities.dpToPx(3.0F, context).toInt() }
    private val indicatorSize by lazy { Utilities.dpToPx(5.0F, context).toInt() }
    /**
     * -1 means no dot is selected; getChildAt(-1) returns null, so the first selection has nothing
     * to deselect.
     */
    private var selectedPosition = -1

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    private fun addDot() {
        val dot = View(context).apply {
            setBackgroundResource(R.drawable.bg_face_filter_item_pager_indicator_default)
            // addView here belongs to the LinearLayout and adds a square dot; the layout params it
            // creates support margins, which the cast below relies on.
            addView(this, indicatorSize, indicatorSize)
        }
        (dot.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin)
        }
    }

    fun initIndicators(indicatorCount: Int, initialPosition: Int) {
        // A negative start falls back to the first dot. For example, count 4 and position -2 gives
        // four dots with dot 0 highlighted.
        val savedPosition = if (initialPosition < 0) 0 else initialPosition
        removeAllViews()
        // Resetting the selection stops setCurrentPosition from returning early, so the start dot
        // animates even if it matches the old selection.
        selectedPosition = -1
        // With one page or none, no dots are shown.
        if (indicatorCount < 2) return

        repeat(indicatorCount) {
            addDot()
        }

        setCurrentPosition(savedPosition)
    }

    fun setCurrentPosition(newPosition: Int) {
        if (selectedPosition == newPosition) return

        getChildAt(selectedPosition)?.deselect()
        getChildAt(newPosition)?.select()
        selectedPosition = newPosition
    }

    private fun View.select() {
        isSelected = true
        animateDot(true)
    }

    private fun View.deselect() {
        isSelected = false
        animateDot(false)
    }

    private fun View.animateDot(isScaleUp: Boolean) {
        // A selected dot grows to 1.5 times its size and fades from dusty_gray to silver. A
        // deselected dot returns to 1.0 and fades back. Both animations take 250 ms.
        val scale = if (isScaleUp) 1.5F else 1.0F
        val (colorFrom, colorTo) = if (isScaleUp) Pair(
            this.context.getContextColor(R.color.dusty_gray),
            this.context.getContextColor(R.color.silver),
        ) else Pair(
            this.context.getContextColor(R.color.silver),
            this.context.getContextColor(R.color.dusty_gray),
        )

        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", scale).setDuration(INDICATOR_ANIM_DURATION)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", scale).setDuration(INDICATOR_ANIM_DURATION)
        val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo).apply {
            duration = INDICATOR_ANIM_DURATION
            addUpdateListener { applyTintUpdate(this@animateDot, this) }
        }

        AnimatorSet().apply {
            playTogether(scaleX, scaleY, colorAnimation)
            start()
        }
    }

    private fun applyTintUpdate(view: View, animation: ValueAnimator) {
        view.background.setTint(animation.animatedValue as Int)
    }

    companion object {
        private const val INDICATOR_ANIM_DURATION = 250L
    }
}
