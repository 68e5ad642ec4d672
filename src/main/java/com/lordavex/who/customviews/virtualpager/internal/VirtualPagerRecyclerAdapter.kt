package com.lordavex.who.customviews.virtualpager.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.customviews.virtualpager.VirtualViewPagerConfig
import com.lordavex.who.databinding.ItemVirtualViewPagerBinding

/**
 * Internal RecyclerView adapter for VirtualViewPager
 *
 * Key responsibility:
 * - Manages up to 3 item positions:
 *   0: Mock view (previous item)
 *   1: Main view (current item)
 *   2: Mock view (next item)
 *
 * Item order is updated by VirtualPagerSlidingWindow when a slide direction is determined
 *
 * Note: Owns the config reference; VirtualPagerSlidingWindow does not cache views directly
 */
internal class VirtualPagerRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds at most one of each type, kept in PREVIOUS, MAIN, NEXT order by getAddPosition.
     */
    private val virtualViews: MutableList<VirtualPagerViewType> = mutableListOf()
    private var config: VirtualViewPagerConfig? = null

    fun addView(viewType: VirtualPagerViewType) {
        // Duplicates are ignored, so adding an already present type is a no-op.
        if (virtualViews.contains(viewType)) return
        val position = getAddPosition(viewType)
        virtualViews.add(position, viewType)
        notifyItemInserted(position)
    }

    fun removeView(viewType: VirtualPagerViewType) {
        val position = virtualViews.indexOf(viewType)
        if (position == -1) return
        virtualViews.removeAt(position)
        notifyItemRemoved(position)
        // Detached after notifying so the shared view can be rebound later without already having
        // a parent.
        deAttachFromParent(viewType.getView(config))
    }

    /**
     * The list size stays the same, so only a change notification is sent and no views are
     * detached.
     */
    fun changeView(
        oldView: VirtualPagerViewType,
        newView: VirtualPagerViewType,
    ) {
        val position = virtualViews.indexOf(oldView)
        if (position == -1) return
        virtualViews[position] = newView
        notifyItemChanged(position)
    }

    /**
     * Removes types one by one; each removeView looks up its current index, so the shifting
     * positions stay correct.
     */
    fun removeAllViews(includeMainView: Boolean) {
        val entries = VirtualPagerViewType.entries.toMutableList()
        if (!includeMainView) {
            entries.removeAll { it == VirtualPagerViewType.MAIN_VIEW }
        }
        entries.forEach { removeView(it) }
    }

    /**
     * Returns -1 when the main view is absent.
     */
    fun getMainPosition(): Int = virtualViews.indexOf(VirtualPagerViewType.MAIN_VIEW)

    fun getViewType(index: Int): VirtualPagerViewType? = virtualViews.getOrNull(index)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemVirtualViewPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VirtualPagerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // A missing position or missing config binds null, which leaves the holder's container
        // empty.
        val viewType = virtualViews.getOrNull(position)
        val view = viewType?.getView(config)
        (holder as VirtualPagerViewHolder).bind(view)
    }

    override fun getItemCount(): Int = virtualViews.size

    private fun getReservedPosition(viewType: VirtualPagerViewType) =
        when (viewType) {
            VirtualPagerViewType.PREVIOUS_MOCK_VIEW -> 0
            VirtualPagerViewType.MAIN_VIEW -> 1
            VirtualPagerViewType.NEXT_MOCK_VIEW -> 2
        }

    // insert at appropriate position (0-2) without violating inserted count
    // Example insertions:
    // empty list -> always insert at 0
    // [prevMockView, mainView] -> insert at <=2 (add to end)
    // [mainView, nextMockView] -> insert at <=0 (add to start)

    private fun getAddPosition(viewType: VirtualPagerViewType): Int {
        // Clamping keeps the index within 0..size. With [MAIN] only, NEXT (reserved 2) goes to
        // index 1, and PREVIOUS (reserved 0) goes to index 0.
        val expectedPosition = getReservedPosition(viewType)
        return when {
            // Returns 0 for an empty list, whatever the type.
            virtualViews.isEmpty() -> 0
            expectedPosition > virtualViews.size -> virtualViews.size
            else -> virtualViews.count { getReservedPosition(it) < expectedPosition }
        }
    }

    private fun deAttachFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun initConfig(config: VirtualViewPagerConfig?) {
        this.config = config
    }
}
