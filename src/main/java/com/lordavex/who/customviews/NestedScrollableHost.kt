package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Wraps one scrolling child that sits inside a ViewPager2 scrolling the same way. While the child
 * can still scroll in the direction of the gesture, the pager is kept from taking the touch; at
 * the child's edge, or for a gesture across the pager's direction that the child cannot take,
 * the pager gets it.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val parentViewPager: ViewPager2?
        get() {
            var view = parent as? View
            while (view != null && view !is ViewPager2) {
                view = view.parent as? View
            }
            return view as? ViewPager2
        }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> false
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // A child that cannot scroll the pager's way at all leaves every gesture to the pager.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isPagerHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // The pager's axis counts double, so a slanted gesture goes to the pager's axis.
            val scaledDx = dx.absoluteValue * if (isPagerHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isPagerHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isPagerHorizontal == (scaledDy > scaledDx)) {
                    // Across the pager's direction the pager does not scroll, so nothing is held
                    // back from it.
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Along the pager's direction: the child keeps it while it can scroll that way.
                    parent.requestDisallowInterceptTouchEvent(
                        canChildScroll(orientation, if (isPagerHorizontal) dx else dy)
                    )
                }
            }
        }
    }
}
