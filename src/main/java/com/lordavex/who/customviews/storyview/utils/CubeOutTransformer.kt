/*
 * Gives ViewPager2 pages a cube-rotation look in which each page turns about its vertical axis,
 * hinged on the edge it shares with its neighbour. transformPage clamps the offset, resets the
 * visual properties a reused page view may still carry, then applies the rotation, mirrored when
 * isLTR is false.
 */
package com.lordavex.who.customviews.storyview.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CubeOutTransformer @JvmOverloads constructor(
    private val isLTR: Boolean, private val distanceMultiplier: Int = 20
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val clampPosition = clampPosition(position)
        onPreTransform(page, clampPosition)
        onTransform(page, clampPosition)
    }

    /**
     * Offsets beyond one page, such as -2.3 for a page two away, are pinned to -1 or 1 so rotation
     * never exceeds 90 degrees.
     */
    private fun clampPosition(position: Float): Float {
        return when {
            position < -1 -> -1f
            position > 1 -> 1f
            else -> position
        }
    }


    private fun onPreTransform(view: View, position: Float) {
        view.rotationX = 0f
        view.rotationY = 0f
        view.rotation = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.pivotX = 0f
        view.pivotY = 0f
        view.translationY = 0f
        view.translationX = 0f
        // Pages a full page or more away, after clamping, are hidden.
        view.alpha = if ((position <= -1f || position >= 1f)) 0f else 1f
        view.isEnabled = false
    }

    private fun onTransform(view: View, position: Float) {
        if (isLTR) {
            view.cameraDistance = view.width.times(distanceMultiplier).toFloat()
            view.pivotX = if (position < 0f) view.width.toFloat() else 0f
            view.pivotY = view.height * 0.5f
            // At -0.5 the left page hinges on its right edge and turns -45 degrees.
            view.rotationY = 90f * position
        } else {
            view.cameraDistance = view.width.times(distanceMultiplier).toFloat()
            view.pivotX = if (position > 0f) view.width.toFloat() else 0f
            view.pivotY = view.height * 0.5f
            view.rotationY = -90f * position
        }
    }

}
