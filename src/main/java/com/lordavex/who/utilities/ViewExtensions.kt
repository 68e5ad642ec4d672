/*
 * Kotlin extensions for Views: converting dp to pixels, visibility changes, fade and scale
 * animations, theme-based ripple backgrounds and layout-parameter edits. The margin helpers swap
 * left and right in right-to-left layouts. After changing the params, they assign them back to the
 * view. The layout helpers assume the parent supplies margin or ConstraintLayout params and fail
 * with a cast exception otherwise.
 */
package com.lordavex.who.utilities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.extension.SingleScrollDirectionEnforcer

/**
 * Uses system density and truncates: at density 2.75, 16 becomes 44 and 3 becomes 8.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Both INVISIBLE and GONE become VISIBLE.
 */
fun View.toggleVisibility() {
    if (visibility == View.VISIBLE) {
        setGone()
    } else {
        setVisible()
    }
}

fun View.fadeIn() {
    this.alpha = 0f
    this.setVisible()
    // Clearing the listener matters because animate() reuses the view's animator, and a
    // fadeOutAndHide listener left on it would hide the view when this animation ends.
    this.animate()
        .alpha(1.0f)
        .setDuration(500L)
        .setListener(null)
}

fun View.fadeOutAndHide() {
    this.alpha = 1f
    this.animate()
        .alpha(0.0f)
        .setDuration(400L)
        .setListener(object : AnimatorListenerAdapter() {
            // The view stays laid out until the 400 ms fade ends and only then becomes GONE.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setGone()
            }
        })
}

/**
 * Restarts from normal size and doubles it over one second.
 */
fun View.scaleUp() {
    this.scaleX = 1f
    this.scaleY = 1f
    this.animate()
        .scaleX(2f)
        .scaleY(2f)
        .setDuration(1000L)
        .setListener(null)
}

fun View.setSelectableBorderlessBackground() {
    val outValue = TypedValue()
    // Resolving references gives the drawable resource id rather than the attribute itself.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.setSelectableBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.setInteractable(availability: Boolean) {
    this.isClickable = availability
    this.isEnabled = availability
}

fun View.setSingleOnClickListener(listener: View.OnClickListener) {
    // The original listener is called with the clicked view through SingleClickListener.
    this.setOnClickListener(SingleClickListener { listener.onClick(it) })
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) {
        setVisible()
    } else {
        setGone()
    }
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

/**
 * In RTL, left=8 and right=16 become setMargins(16, top, 8, bottom).
 */
fun View.setMarginsRelative(left: Int, top: Int, right: Int, bottom: Int) {
    /* Get the layout_direction of the activity */
    val configuration = context.resources.configuration
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams

    /* Set the left, top, right, bottom margins based on layout_direction */
    if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        layoutParams.setMargins(right, top, left, bottom)
    } else {
        layoutParams.setMargins(left, top, right, bottom)
    }

    // Reassigning the params makes the view request a new layout.
    this.layoutParams = layoutParams
}

fun ConstraintLayout.setConstraintMargins(
    left: Int = 0, top: Int = 0,
    right: Int = 0, bottom: Int = 0
) {
    /* Get the layout_direction of the activity */
    val configuration = context.resources.configuration
    // Reads the params this layout gets from its parent, so the parent must also be a
    // ConstraintLayout.
    val layoutParams: ViewGroup.MarginLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams

    /* Set the left, top, right, bottom margins based on layout_direction */
    if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        layoutParams.setMargins(right, top, left, bottom)
    } else {
        layoutParams.setMargins(left, top, right, bottom)
    }

    this.layoutParams = layoutParams
}

/**
 * Takes ConstraintLayout ratio strings such as "16:9" and also needs a ConstraintLayout parent.
 */
fun ConstraintLayout.setDimensionRatio(ratio: String) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.dimensionRatio = ratio
    layoutParams = params
}

fun View.setTopMargin(marginValue: Int) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = marginValue
    this.layoutParams = layoutParams
}

fun RecyclerView.enforceSingleScrollDirection() {
    // One instance is registered as both touch and scroll listener so both sides share its state,
    // and each call adds a new instance.
    val singleScrollDirectionEnforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(singleScrollDirectionEnforcer)
    addOnScrollListener(singleScrollDirectionEnforcer)
}
