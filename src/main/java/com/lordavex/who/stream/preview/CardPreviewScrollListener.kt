/*
 * Tracks which grid positions are at least three quarters visible on screen, and tells each card's
 * preview view to enter or exit as that set changes. When scrolling comes to rest, it recomputes
 * the visible set and diffs it against the stored one. During any scroll it drops positions that
 * have left the layout manager's visible range. Only a GridLayoutManager is handled; with any
 * other layout manager every step returns without calling anything.
 */
package com.lordavex.who.stream.preview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

class CardPreviewScrollListener : RecyclerView.OnScrollListener() {
	/**
	 * Adapter positions that last passed the visibility test; positions are removed as soon as
	 * they scroll out of range.
	 */
	private val visibleItemPositions = mutableSetOf<Int>()

	/**
	 * Entering replays enter for the stored positions, or computes them if none are stored.
	 * Exiting sends exit to every adapter position and leaves the stored set as it is, so a later
	 * entering call re-enters the same cards.
	 */
	fun onManualPreviewChange(recyclerView: RecyclerView, isEntering: Boolean) {
		if (isEntering) {
			if (visibleItemPositions.isEmpty()) {
				calculateVisibleItems(recyclerView)
			} else {
				callForEach(visibleItemPositions, recyclerView, true)
			}
		} else {
			val size = recyclerView.adapter?.itemCount ?: 0
			callForEach((0 until size).toSet(), recyclerView, false)
		}
	}

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		super.onScrollStateChanged(recyclerView, newState)
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			calculateVisibleItems(recyclerView)
		}
	}

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		// onScrolled can arrive without a state change, for example from a layout pass or a
		// programmatic jump, so the idle case is handled here too.
		if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
			calculateVisibleItems(recyclerView)
		}
		calculateLeavingItems(recyclerView)
	}

	private fun calculateVisibleItems(recyclerView: RecyclerView) {
		val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return

		val visibleItems = findNewVisibleItems(layoutManager)
		// An empty result keeps the previous set and sends nothing, which covers calls made before
		// any item view is laid out.
		if (visibleItems.isEmpty()) return

		// Example: stored {0,1,2,3} and now {2,3,4,5} gives exits for 0 and 1 and enters for 4 and
		// 5, while 2 and 3 receive nothing.
		val leavingItems = visibleItemPositions - visibleItems
		val enteringItems = visibleItems - visibleItemPositions

		visibleItemPositions.clear()
		visibleItemPositions.addAll(visibleItems)

		callForEach(leavingItems, recyclerView, false)
		callForEach(enteringItems, recyclerView, true)
	}

	private fun calculateLeavingItems(recyclerView: RecyclerView) {
		val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return

		val firstVisible = layoutManager.findFirstVisibleItemPosition()
		val lastVisible = layoutManager.findLastVisibleItemPosition()
		val visibleItems = (firstVisible..lastVisible).toSet()
		// This uses the raw visible range without the three quarter test, so a partly shown card
		// keeps its preview until it leaves the range entirely.
		val leavingItems = visibleItemPositions - visibleItems

		visibleItemPositions.removeAll(leavingItems)

		callForEach(leavingItems, recyclerView, false)
	}

	private fun findNewVisibleItems(
		layoutManager: GridLayoutManager
	): Set<Int> {
		val firstVisible = layoutManager.findFirstVisibleItemPosition()
		val lastVisible = layoutManager.findLastVisibleItemPosition()

		val result = hashSetOf<Int>()
		for (index in firstVisible..lastVisible) {
			val itemView: View = layoutManager.findViewByPosition(index) ?: continue
			val bounds = Rect()
			val res = itemView.getGlobalVisibleRect(bounds)
			// Only height is checked: a 400 px item must show more than 300 px vertically to count
			// as visible.
			val visibleInParent = bounds.bottom - bounds.top > (itemView.height * 0.75).toInt()
			if (res.not() || bounds.isEmpty || !visibleInParent) continue

			result.add(index)
		}

		return result
	}

	private fun callForEach(
		items: Set<Int>,
		recyclerView: RecyclerView,
		isEntering: Boolean,
	) {
		Timber.v("CardPreviewScrollListener::callForEach isEntering: $isEntering, items: $items, visibleItems: $visibleItemPositions")
		items.forEach {
			val viewHolder = recyclerView.findViewHolderForAdapterPosition(it) as? CardPreviewViewHolder
			// Positions without an attached CardPreviewViewHolder are skipped. The data is null
			// when the adapter is not a CardPreviewAdapter.
			val preview = viewHolder?.getPreviewView() ?: return@forEach
			val data = (recyclerView.adapter as? CardPreviewAdapter)?.getPreviewDataAt(it)
			if (isEntering) {
				preview.enterPreview(data)
			} else {
				preview.exitPreview(data)
			}
		}
	}
}
