/*
 * Keeps the RecyclerView's previous-mock, main and next-mock slots in step with a
 * VirtualViewPagerAdapter's position. updateForItemCount sets which slots exist, and slideToView
 * rotates them when the user settles on a mock slot and then moves the pager adapter. Its only
 * state is the VirtualPagerRecyclerAdapter it edits, and the pager adapter is passed in on each
 * call.
 */
package com.lordavex.who.customviews.virtualpager.internal

import com.lordavex.who.customviews.virtualpager.VirtualViewPagerAdapter

internal class VirtualPagerSlidingWindow(
    private val recyclerAdapter: VirtualPagerRecyclerAdapter,
) {
    fun updateForItemCount(virtualPagerAdapter: VirtualViewPagerAdapter) {
        // Zero items empties every slot and one item keeps only the main view. With two or more
        // items, each mock slot is added or dropped by whether it has a neighbour or circular
        // scrolling is on.
        when (virtualPagerAdapter.getItemCount()) {
            0 -> clearAllViews()
            1 -> resetToMainView()
            else -> updateMockViews(virtualPagerAdapter)
        }
    }

    // The mock view slid into becomes the main view; the old main view takes the opposite mock slot
    fun slideToView(
        virtualPagerAdapter: VirtualViewPagerAdapter,
        newViewType: VirtualPagerViewType,
    ) {
        // Landing on MAIN_VIEW is not a move, so nothing changes.
        val isNext = newViewType.toNextFlag() ?: return
        val mockViewType = isNext.mockViewType()
        virtualPagerAdapter.prepareMainView(isNext)
        swapMainView(mockViewType, newViewType)
        addMockViewIfAvailable(isNext, newViewType, virtualPagerAdapter)
        moveAdapter(isNext, virtualPagerAdapter)
    }

    private fun updateMockViews(adapter: VirtualViewPagerAdapter) {
        recyclerAdapter.addView(VirtualPagerViewType.MAIN_VIEW)
        if (adapter.hasPrevious() || adapter.canCircularScroll()) {
            recyclerAdapter.addView(VirtualPagerViewType.PREVIOUS_MOCK_VIEW)
        } else {
            recyclerAdapter.removeView(VirtualPagerViewType.PREVIOUS_MOCK_VIEW)
        }
        if (adapter.hasNext() || adapter.canCircularScroll()) {
            recyclerAdapter.addView(VirtualPagerViewType.NEXT_MOCK_VIEW)
        } else {
            recyclerAdapter.removeView(VirtualPagerViewType.NEXT_MOCK_VIEW)
        }
    }

    private fun clearAllViews() {
        recyclerAdapter.removeAllViews(true)
    }

    private fun resetToMainView() {
        recyclerAdapter.removeAllViews(false)
        recyclerAdapter.addView(VirtualPagerViewType.MAIN_VIEW)
    }

    private fun VirtualPagerViewType.toNextFlag(): Boolean? =
        when (this) {
            VirtualPagerViewType.PREVIOUS_MOCK_VIEW -> false
            VirtualPagerViewType.NEXT_MOCK_VIEW -> true
            VirtualPagerViewType.MAIN_VIEW -> null
        }

    private fun Boolean.mockViewType(): VirtualPagerViewType =
        if (this) VirtualPagerViewType.PREVIOUS_MOCK_VIEW else VirtualPagerViewType.NEXT_MOCK_VIEW

    private fun swapMainView(
        mockViewType: VirtualPagerViewType,
        newViewType: VirtualPagerViewType,
    ) {
        // A next slide from [prev, main, next] drops prev to give [main, next], relabels it to
        // [prev, next], then to [prev, main]; removeView also detaches the dropped view from its
        // parent.
        recyclerAdapter.removeView(mockViewType)
        recyclerAdapter.changeView(VirtualPagerViewType.MAIN_VIEW, mockViewType)
        recyclerAdapter.changeView(newViewType, VirtualPagerViewType.MAIN_VIEW)
    }

    private fun addMockViewIfAvailable(
        isNext: Boolean,
        viewType: VirtualPagerViewType,
        adapter: VirtualViewPagerAdapter,
    ) {
        // The adapter has not moved yet, so the item beyond the new main view is two steps away;
        // if it exists, the slot just relabelled main is re-added at its reserved end.
        val hasMore = if (isNext) adapter.hasNext(2) else adapter.hasPrevious(2)
        if (hasMore || adapter.canCircularScroll()) {
            recyclerAdapter.addView(viewType)
        }
    }

    private fun moveAdapter(
        isNext: Boolean,
        adapter: VirtualViewPagerAdapter,
    ) {
        if (isNext) adapter.moveNext() else adapter.movePrevious()
    }
}
