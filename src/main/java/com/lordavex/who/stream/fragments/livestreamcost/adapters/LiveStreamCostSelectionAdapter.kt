/*
 * Shows a fixed row of eight gift slots for choosing a live stream cost, fills them from a gift
 * list and reports a tapped gift to a listener. setData copies the given gifts into the adapter's
 * own list. bind reads that list by position, draws each gift's price and image, and paints its
 * background from the gift's isSelected flag. A tap clears isSelected on every gift, sets it on
 * the tapped one, then calls onGiftSelected.
 */
package com.lordavex.who.stream.fragments.livestreamcost.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.stream.fragments.gift.GiftSelectionListener
import com.lordavex.who.utilities.formatNumber
import com.lordavex.who.utilities.loadImageSimple
import com.lordavex.who.utilities.setGone

class LiveStreamCostSelectionAdapter(
    private val giftListener: GiftSelectionListener
) : RecyclerView.Adapter<LiveStreamCostSelectionAdapter.GiftViewHolder>() {

    /**
     * Shared by every view holder; the click handlers change the isSelected flags of the gifts it
     * holds.
     */
    private var gifts = ArrayList<APIGift>()

    /**
     * Clears before adding, so an empty input leaves all eight slots empty.
     */
    fun setData(gifts: List<APIGift>) {
        this.gifts.clear()
        this.gifts.addAll(gifts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        return GiftViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_livestream_cost_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.bind(position)
    }

    // Always eight slots; slots without a gift are hidden in bind().
    override fun getItemCount() = 8

    /**
     * Valid only for positions below the current gift count, since the slot count can exceed it.
     */
    fun getItem(position: Int) = gifts[position]

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            // With five gifts, positions 0–4 show gifts and positions 5–7 hide their container.
            if (position < gifts.size) {
                val item = gifts[position]
                setItemGiftProperties(item)
                val container = itemView.findViewById<LinearLayoutCompat>(R.id.container)
                container.visibility = View.VISIBLE
                setSelectedBackground(container, gifts[position])
                itemView.setOnClickListener {
                    // Keeps at most one gift selected: every flag is cleared before the tapped
                    // gift's flag is set.
                    gifts.forEach { data -> data.isSelected = false }
                    gifts[position].isSelected = true
                    giftListener.onGiftSelected(gifts[position])
                }
            } else {
                itemView.findViewById<LinearLayoutCompat>(R.id.container).setGone()
            }
        }

        private fun setItemGiftProperties(item: APIGift) {
            itemView.findViewById<AppCompatTextView>(R.id.tvPrice).text = item.cost.formatNumber()
            itemView.findViewById<AppCompatImageView>(R.id.imgGiftItem).loadImageSimple(item.image)
        }

        private fun setSelectedBackground(view: View, item: APIGift) {
            // A gift that isn't selected is given a transparent background, so a reused view does
            // not keep an earlier highlight.
            view.background = if (item.isSelected)
                ContextCompat.getDrawable(view.context, R.drawable.background_private_stream_gift_selected)
            else
                ContextCompat.getDrawable(itemView.context, R.color.transparent)
        }
    }
}
