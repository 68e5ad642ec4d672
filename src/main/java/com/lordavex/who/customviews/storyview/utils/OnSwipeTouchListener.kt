/*
 * Turns raw touches on a view into taps, long presses and vertical swipes, delivered through
 * overridable callbacks. onTouch records where and when a press started and judges a tap itself on
 * release. It passes every event to a GestureDetector whose listener reports long presses and
 * vertical flings.
 */
package com.lordavex.who.customviews.storyview.utils

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(context: Activity) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    open fun onSwipeUp() {}
    open fun onSwipeDown() {}
    open fun onTap(v: View) {}
    open fun onLongPress2() {}
    open fun onTouchIntercept(v: View, e: MotionEvent): Boolean {
        return false
    }

    private var startTime: Long = 0
    private var startX: Float = 0f
    private var startY: Float = 0f

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        // Its return value is ignored, and the event is always processed further.
        onTouchIntercept(v, e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = currentTime()
                startX = e.x
                startY = e.y
            }

            MotionEvent.ACTION_UP -> {
                val endX = e.x
                val endY = e.y
                // Taps are decided here rather than by the detector, using the time and position
                // saved on ACTION_DOWN.
                if (isTap(startX, endX, startY, endY)) {
                    onTap(v)
                }
            }
        }
        return gestureDetector.onTouchEvent(e)
    }

    private fun isTap(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        // A tap lasts under 200 ms and moves under 150 px summed over both axes, so moving 100 px
        // across and 60 px down totals 160 and is not a tap.
        return (currentTime() - startTime) < 200 && (Math.abs(endX - startX) + Math.abs(endY - startY) < 150)
    }

    private fun currentTime(): Long = System.currentTimeMillis()

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // Claiming the down event makes onTouch return true, so the view keeps receiving the
            // rest of the gesture.
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            onLongPress2()
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (e1 == null) return false
            var result = false
            try {
                val diffY = e2.y - e1.y
                // Only vertical motion counts, and both distance and speed must exceed 100.
                // Because y grows downward, a positive diffY is a downward swipe.
                if (abs(diffY) > 100 && abs(velocityY) > 100) {
                    if (diffY > 0) {
                        onSwipeDown()
                    } else {
                        onSwipeUp()
                    }
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }
    }

    companion object
}
