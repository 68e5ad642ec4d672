package com.lordavex.who.utilities.recyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A custom implementation of the [LinearLayoutManager] that allows enabling or disabling
 * scrolling dynamically. When scrolling is disabled, the layout will not respond to
 * scroll actions (both horizontal and vertical).
 *
 * @constructor Creates a new instance of [CustomLinearLayoutManager].
 * @param context The context of the current UI component.
 */
class CustomLinearLayoutManager : LinearLayoutManager {

    /**
     * Enables or disables scrolling behavior of this layout manager.
     * When set to false, scrolling is entirely disabled for this manager.
     */
    var isScrollEnabled: Boolean = true

    /**
     * Scrolling starts enabled; set isScrollEnabled to false to freeze the list, for example
     * during a gesture handled elsewhere.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean)
            : super(context, orientation, reverseLayout)

    /**
     * Determines if the view managed by this layout manager can be scrolled horizontally.
     *
     * @return Boolean indicating whether horizontal scrolling is enabled.
     * Always returns false if [isScrollEnabled] is false.
     */
    override fun canScrollHorizontally(): Boolean {
        // Both the base orientation check and the flag must allow it, so a vertical manager never
        // scrolls horizontally even when enabled.
        return super.canScrollHorizontally() && isScrollEnabled
    }

    /**
     * Determines if the view managed by this layout manager can be scrolled vertically.
     *
     * @return Boolean indicating whether vertical scrolling is enabled.
     * Always returns false if [isScrollEnabled] is false.
     */
    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && isScrollEnabled
    }

}
