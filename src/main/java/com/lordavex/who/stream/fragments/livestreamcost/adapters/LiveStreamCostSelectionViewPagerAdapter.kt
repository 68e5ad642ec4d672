/*
 * Feeds a paged gift picker: each page position maps to one inner list of gifts, which the page's
 * view holder hands to its own grid adapter on bind. Every page's grid adapter is built with the
 * same GiftSelectionListener, so a pick on any page reaches one listener.
 */
package com.lordavex.who.stream.fragments.livestreamcost.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.stream.fragments.gift.GiftSelectionListener

/**
 * Pager of the private stream cost sheet: one page per chunk of gifts, each page a four-column
 * grid run by its own LiveStreamCostSelectionAdapter. setData replaces the chunks without
 * notifying.
 */
class LiveStreamCostSelectionViewPagerAdapter(
    private val giftListener: GiftSelectionListener
) : RecyclerView.Adapter<LiveStreamCostSelectionViewPagerAdapter.CostPageViewHolder>() {

    private val giftsList = ArrayList<List<APIGift>>()

    /**
     * Callers should follow this with a notify call, or the pager keeps the old page count from
     * getItemCount.
     */
    fun setData(list: List<List<APIGift>>) {
        giftsList.clear()
        giftsList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CostPageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_livestream_cost_items, parent, false)
        return CostPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: CostPageViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = giftsList.size

    inner class CostPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Created once per holder, so a recycled page keeps its grid adapter and bind only swaps
         * the gift list.
         */
        private val costAdapter = LiveStreamCostSelectionAdapter(giftListener)

        fun bind(position: Int) {
            // The !! throws at once if the inflated page layout lacks the grid view.
            val costRecyclerView: RecyclerView = itemView.findViewById(R.id.costItemsRv)!!
            costRecyclerView.adapter = costAdapter
            costRecyclerView.layoutManager =
                GridLayoutManager(costRecyclerView.context, 4, RecyclerView.VERTICAL, false)
            // Position indexes the chunks directly; with three chunks, pages 0 to 2 get
            // giftsList[0] to giftsList[2].
            costAdapter.setData(giftsList[position])
            costAdapter.notifyDataSetChanged()
        }
    }
}
