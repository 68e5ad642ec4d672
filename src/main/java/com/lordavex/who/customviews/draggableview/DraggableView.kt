package com.lordavex.who.customviews.draggableview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

enum class DraggableStickinessMode {
    /**
     * On release the view slides to the nearer left or right edge of its parent.
     */
    STICKY_X,
}

/**
 * Drag callbacks; every method does nothing unless overridden.
 */
open class DefaultDraggableListener {
    open fun onPositionChanged(view: View) {}
    open fun onDragStarted(view: View) {}
    open fun onDragEnded(view: View) {}
}

/**
 * With overrideMotionEventForClick the drag handler takes every touch, so a tap that never became
 * a drag is delivered to the view as a click.
 */
class DraggableOptions(
    val stickinessMode: DraggableStickinessMode,
    val listener: DefaultDraggableListener,
    val overrideMotionEventForClick: Boolean,
)

/**
 * Lets the user move the view inside its parent's bounds. A move shorter than the touch slop is
 * not a drag.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.makeDraggable(options: DraggableOptions) {
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var downRawX = 0f
    var downRawY = 0f
    var offsetX = 0f
    var offsetY = 0f
    var isDragging = false

    setOnTouchListener { view, event ->
        val parent = view.parent as? View ?: return@setOnTouchListener false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                offsetX = view.x - event.rawX
                offsetY = view.y - event.rawY
                isDragging = false
                options.overrideMotionEventForClick
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging && (abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop)) {
                    isDragging = true
                    options.listener.onDragStarted(view)
                }
                if (isDragging) {
                    val maxX = (parent.width - view.width).coerceAtLeast(0).toFloat()
                    val maxY = (parent.height - view.height).coerceAtLeast(0).toFloat()
                    view.x = (event.rawX + offsetX).coerceIn(0f, maxX)
                    view.y = (event.rawY + offsetY).coerceIn(0f, maxY)
                    options.listener.onPositionChanged(view)
                }
                isDragging || options.overrideMotionEventForClick
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = isDragging
                isDragging = false
                if (wasDragging) {
                    when (options.stickinessMode) {
                        DraggableStickinessMode.STICKY_X -> view.stickToNearestSide(parent, options.listener)
                    }
                    options.listener.onDragEnded(view)
                    true
                } else if (event.actionMasked == MotionEvent.ACTION_UP && options.overrideMotionEventForClick) {
                    view.performClick()
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }
}

/**
 * The final position is reported once the slide has finished.
 */
private fun View.stickToNearestSide(parent: View, listener: DefaultDraggableListener) {
    val maxX = (parent.width - width).coerceAtLeast(0).toFloat()
    val targetX = if (x + width / 2f < parent.width / 2f) 0f else maxX
    animate()
        .x(targetX)
        .setDuration(200L)
        .withEndAction { listener.onPositionChanged(this) }
        .start()
}
