/*
 * Pads the RecyclerView so its first and last items can sit centered. Measuring either edge item
 * sets padding to half the leftover space, using the RecyclerView saved in onAttachedToWindow.
 * onLayoutChildren measures position 0 early so that padding exists before the first layout.
 */
package com.lordavex.who.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class CenterLinearLayoutManager : LinearLayoutManager {
    /**
     * Set in onAttachedToWindow; measuring a child before attachment throws because this lateinit
     * is still unset.
     */
    private lateinit var recyclerView: RecyclerView

    constructor(context: Context) : super(context)
    constructor(context: Context, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) :
        super(context, orientation, reverseLayout)
    constructor(
        context: Context, attrs: AttributeSet,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val adapterPosition = (child.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition
        super.measureChildWithMargins(child, widthUsed, heightUsed)

        // Middle items measure normally and return here; with a single item, both edge branches
        // below run.
        if (adapterPosition != 0 && adapterPosition != itemCount - 1) return

        when (orientation) {
            VERTICAL -> {
                // For example, height 1920 and child 800 give 560; a child taller than the list
                // gives 0 rather than a negative value.
                val padding = ((height - child.measuredHeight) / 2).coerceAtLeast(0)
                if (!reverseLayout) {
                    if (adapterPosition == 0)
                        recyclerView.setPaddingRelative(recyclerView.paddingStart, padding, recyclerView.paddingEnd, recyclerView.paddingBottom)
                    if (adapterPosition == itemCount - 1)
                        recyclerView.setPaddingRelative(recyclerView.paddingStart, recyclerView.paddingTop, recyclerView.paddingEnd, padding)
                } else {
                    // When reversed, position 0 sits at the bottom, so the top and bottom roles
                    // swap.
                    if (adapterPosition == 0)
                        recyclerView.setPaddingRelative(recyclerView.paddingStart, recyclerView.paddingTop, recyclerView.paddingEnd, padding)
                    if (adapterPosition == itemCount - 1)
                        recyclerView.setPaddingRelative(recyclerView.paddingStart, padding, recyclerView.paddingEnd, recyclerView.paddingBottom)
                }
            }

            HORIZONTAL -> {
                val padding = ((width - child.measuredWidth) / 2).coerceAtLeast(0)
                // Position 0 sets start and end alike; the last item then re-sets only its own
                // side, end normally or start when reversed.
                if (adapterPosition == 0)
                    recyclerView.setPaddingRelative(padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom)
                if (adapterPosition == itemCount - 1) {
                    if (!reverseLayout)
                        recyclerView.setPaddingRelative(recyclerView.paddingStart, recyclerView.paddingTop, padding, recyclerView.paddingBottom)
                    if (reverseLayout)
                        recyclerView.setPaddingRelative(padding, recyclerView.paddingTop, recyclerView.paddingEnd, recyclerView.paddingBottom)
                }
            }
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Measures position 0 once while nothing is laid out so its padding is in place before
        // super's layout, then hands the view back to the recycler.
        if (childCount == 0 && state.itemCount > 0) {
            val view = recycler.getViewForPosition(0)
            measureChildWithMargins(view, 0, 0)
            recycler.recycleView(view)
        }
        super.onLayoutChildren(recycler, state)
    }
}
