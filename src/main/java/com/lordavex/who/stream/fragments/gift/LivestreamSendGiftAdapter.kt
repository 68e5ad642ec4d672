/*
 * Shows one page of gifts as a fixed grid of eight cells, each filled with a gift's formatted
 * price and image, and reports a tapped gift to the GiftSelectionListener. The page's gifts come
 * from setData, which only replaces the backing list, so the caller must notify afterwards. Any
 * slot whose position is past the end of that list hides its container, so a page holding fewer
 * than eight gifts shows blank slots.
 */
package com.lordavex.who.stream.fragments.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.utilities.formatNumber
import com.lordavex.who.utilities.loadImageSimple
import com.lordavex.who.utilities.setGone

class LivestreamSendGiftAdapter(
    private val giftListener: GiftSelectionListener,
) : RecyclerView.Adapter<LivestreamSendGiftAdapter.GiftViewHolder>() {

    /**
     * Backing list filled only through setData; bind indexes into it only for positions below its
     * size.
     */
    private var gifts = ArrayList<APIGift>()

    /**
     * Swaps the contents in place without notifying; the pager's holder calls notifyDataSetChanged
     * right after this.
     */
    fun setData(gifts: List<APIGift>) {
        this.gifts.clear()
        this.gifts.addAll(gifts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_livestream_send_gift_gift, parent, false)
        return GiftViewHolder(view)
    }

    // Always a full page of 8 slots; slots without a gift are hidden in bind
    override fun getItemCount() = 8

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Does no bounds check, unlike bind, so on a six-gift page position 6 or 7 throws.
     */
    fun getItem(position: Int) = gifts[position]

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun setItemGiftProperties(item: APIGift) {
            val itemPrice = itemView.findViewById<AppCompatTextView>(R.id.livestreamSendGiftPrice)
            itemPrice.text = item.cost.formatNumber()
            itemView.findViewById<AppCompatImageView>(R.id.livestreamSendGiftItemImage)
                .loadImageSimple(item.image)
        }

        /**
         * With 5 gifts, positions 0–4 show a gift and get a click listener, while positions 5–7
         * hide their container.
         */
        fun bind(position: Int) {
            if (position < gifts.size) {
                itemView.findViewById<LinearLayoutCompat>(R.id.livestreamSendGiftItemContainer)
                    .visibility = View.VISIBLE
                setItemGiftProperties(gifts[position])
                itemView.setOnClickListener {
                    // Reads the list when the click happens, so it reports whatever gift sits at
                    // this position after any later setData.
                    giftListener.onGiftSelected(gifts[position])
                }
            } else {
                itemView.findViewById<LinearLayoutCompat>(R.id.livestreamSendGiftItemContainer)
                    .setGone()
            }
        }
    }
}
