package com.lordavex.who.core.extension

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Listener that limits a [RecyclerView] to only allow scrolling in one direction at a given time.
 */
internal class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(),
    RecyclerView.OnItemTouchListener {
    // Current scroll state based on the calls to the scroll listener.
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    // The initial position of the active touch pointer as it went down.
    private var initialX = 0
    private var initialY = 0

    // The distance that has been travelled on each axis since the active touch pointer went down.
    private var deltaX = 0
    private var deltaY = 0

    // The touch pointer currently being tracked, or -1 if it has yet to be determined.
    private var activePointerId = -1

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        // Track the initial down location and the distance travelled.
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = motionEvent.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel.
                initialX = (motionEvent.x + 0.5f).toInt()
                initialY = (motionEvent.y + 0.5f).toInt()
            }
            // A new finger takes over as the tracked pointer, and its position becomes the new
            // origin.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = motionEvent.actionIndex
                activePointerId = motionEvent.getPointerId(index)
                initialX = (motionEvent.getX(index) + 0.5f).toInt()
                initialY = (motionEvent.getY(index) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = motionEvent.findPointerIndex(activePointerId)
                // Deltas freeze once dragging starts, so the direction is decided from movement
                // before the drag began.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (motionEvent.getX(index) + 0.5f).toInt()
                    val y = (motionEvent.getY(index) + 0.5f).toInt()
                    deltaX = x - initialX
                    deltaY = y - initialY
                }
            }
        }

        // Never intercepts; this only observes touches so onScrollStateChanged can use the deltas.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val previousState = scrollState
        scrollState = newState

        // If the user just started dragging the RecyclerView, determine which direction they're
        // scrolling and prevent scrolling in the opposite direction, and vise versa.
        if (previousState == RecyclerView.SCROLL_STATE_IDLE &&
            newState == RecyclerView.SCROLL_STATE_DRAGGING
        ) {
            val layoutManager = recyclerView.layoutManager

            if (layoutManager != null) {
                val vertical = layoutManager.canScrollVertically()
                val horizontal = layoutManager.canScrollHorizontally()

                // Only enforce an axis if the RecyclerView can scroll on that axis.
                if (vertical != horizontal && (horizontal && abs(deltaY) > abs(deltaX) ||
                            vertical && abs(deltaX) > abs(deltaY))
                ) {
                    // Stopping here lets a crossing gesture go to a nested or parent scroller on
                    // the other axis.
                    recyclerView.stopScroll()
                }
            }
        }
    }
}
