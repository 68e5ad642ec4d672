/*
 * Maps the pager's two scroll directions onto LinearLayoutManager orientation constants, with any
 * value but HORIZONTAL giving VERTICAL.
 */
package com.lordavex.who.customviews.virtualpager

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Scroll orientation for VirtualViewPager
 */
enum class VirtualViewPagerOrientation {
    HORIZONTAL,
    VERTICAL,
    ;

    val llmOrientation: Int
        get() = if (this == HORIZONTAL) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
}
