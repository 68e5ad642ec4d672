package com.lordavex.who.utilities

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewPaginate(recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
    // The minimum number of items to have below your current scroll position
    // before loading more.
    var visibleThreshold = 8

    // Keep track of whether we're currently loading more data
    var isLoading = false

    /**
     * The layout manager is captured once in init. A manager set later or swapped is not seen, and
     * if it is null the idle check throws.
     */
    private val layoutManager: RecyclerView.LayoutManager?

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // More data is loaded only when scrolling stops, not while scrolling is still going.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (isLoading) return
            // Check if we've reached the end of all pages
            if (isLastPage) return
            val totalItemCount = layoutManager!!.itemCount
            var lastVisibleItemPosition = 0
            val itemCount = layoutManager.childCount
            lastVisibleItemPosition = if (layoutManager is GridLayoutManager) {
                // A grid layout permanently lowers the threshold from 8 to 6.
                visibleThreshold = 6
                layoutManager.findFirstVisibleItemPosition()
            } else if (layoutManager is LinearLayoutManager) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                // TODO: add support for staggered-grid views.
                0
            }
            synchronized(this) {
                // For example, with 10 children shown from position 35 out of 50 items and a
                // threshold of 6, 45 ≥ 44 triggers loadMore. This uses the first visible position
                // plus the child count as the last-seen index.
                if (itemCount + lastVisibleItemPosition >= totalItemCount - visibleThreshold) {
                    // Load more now
                    loadMore()
                }
            }
        }
    }

    /**
     * If we've reached the last page of content.
     */
    abstract val isLastPage: Boolean

    /**
     * Triggered when the user scrolls to the end of available content and
     * there are more pages to load.
     */
    abstract fun loadMore()

    init {
        layoutManager = recyclerView.layoutManager
    }
}
