package com.lordavex.who.customviews.storyview.utils

import androidx.viewpager2.widget.ViewPager2

/**
 * Page callback that also reports a drag which ends on the page it started from.
 */
abstract class PageChangeListener2 : ViewPager2.OnPageChangeCallback() {

    private var currentPage = 0
    private var pageAtDragStart = 0
    private var isDragging = false

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                isDragging = true
                pageAtDragStart = currentPage
            }
            ViewPager2.SCROLL_STATE_IDLE -> {
                // Settling back on the same page means the swipe was given up.
                if (isDragging && pageAtDragStart == currentPage) onPageScrollCanceled()
                isDragging = false
            }
        }
    }

    abstract fun onPageScrollCanceled()
}
