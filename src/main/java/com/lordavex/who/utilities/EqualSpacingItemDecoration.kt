package com.lordavex.who.utilities

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same spacing between neighbouring items. displayMode is HORIZONTAL (0), VERTICAL (1)
 * or GRID (2); a grid takes its column count from the GridLayoutManager. With includeEdge the
 * outer edges get the spacing too. isLTR decides which side is the start of a row.
 */
class EqualSpacingItemDecoration(
    private val spacing: Int,
    private val displayMode: Int,
    private val includeEdge: Boolean,
    private val isLTR: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val edge = if (includeEdge) spacing else 0
        var start = 0
        var end = 0
        when (displayMode) {
            HORIZONTAL -> {
                start = if (position == 0) edge else spacing
                end = if (position == itemCount - 1) edge else 0
                outRect.top = edge
                outRect.bottom = edge
            }
            VERTICAL -> {
                outRect.top = if (position == 0) edge else spacing
                outRect.bottom = if (position == itemCount - 1) edge else 0
                start = edge
                end = edge
            }
            GRID -> {
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % spanCount
                // Each column gives up an equal share, so all cells keep the same width.
                if (includeEdge) {
                    start = spacing - column * spacing / spanCount
                    end = (column + 1) * spacing / spanCount
                    outRect.top = if (position < spanCount) spacing else 0
                    outRect.bottom = spacing
                } else {
                    start = column * spacing / spanCount
                    end = spacing - (column + 1) * spacing / spanCount
                    outRect.top = if (position >= spanCount) spacing else 0
                }
            }
        }
        outRect.left = if (isLTR) start else end
        outRect.right = if (isLTR) end else start
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val GRID = 2
    }
}
