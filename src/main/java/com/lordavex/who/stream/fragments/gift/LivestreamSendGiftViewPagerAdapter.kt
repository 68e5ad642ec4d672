/*
 * Drives a pager whose every page is one chunk of gifts, laid out as a four-column grid by its own
 * LivestreamSendGiftAdapter. The outer list of chunks is replaced by setData, which does not
 * notify. Each page holder owns one inner adapter and reuses it across rebinds, swapping in that
 * page's chunk and refreshing it.
 */
package com.lordavex.who.stream.fragments.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIGift

class LivestreamSendGiftViewPagerAdapter(
    private val giftListener: GiftSelectionListener
) : RecyclerView.Adapter<LivestreamSendGiftViewPagerAdapter.GiftViewHolder>() {

    private var giftsList = ArrayList<List<APIGift>>()

    fun setData(list: List<List<APIGift>>) {
        giftsList.clear()
        giftsList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_livestream_send_gift_gifts, parent, false)
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = giftsList.size

    fun getItem(position: Int) = giftsList[position]

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Created once per holder, so a recycled page keeps its inner adapter and only the data
         * behind it changes.
         */
        private val giftAdapter = LivestreamSendGiftAdapter(giftListener)

        /**
         * Each bind reattaches the adapter and builds a fresh layout manager before loading the
         * chunk for this page.
         */
        fun bind(position: Int) {
            val list = giftsList[position]
            val giftRecyclerView = itemView.findViewById<RecyclerView>(R.id.livestreamSendGiftRv)
            giftRecyclerView.adapter = giftAdapter
            // Four columns against the inner adapter's eight slots give two rows per page.
            val layoutManager = GridLayoutManager(giftRecyclerView.context, 4, RecyclerView.VERTICAL, false)
            giftRecyclerView.layoutManager = layoutManager
            giftAdapter.setData(list)
            // Needed because setData above does not notify; without it the grid keeps showing the
            // previous page's gifts.
            giftAdapter.notifyDataSetChanged()
        }
    }
}
