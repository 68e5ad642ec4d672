/*
 * Splits the gift list into pages of itemCountPerPage and supplies one page per item. Each page's
 * holder runs its own grid adapter. A tap travels from the cell through the page adapter, which
 * turns it into a full-list index, to onGiftClicked. That method may mark the selection and then
 * hands the gift to giftCallback.
 */
package com.lordavex.who.ui.dialog.giftselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.databinding.ItemGiftSelectionPageBinding
import kotlin.math.ceil

class GiftSelectionViewPagerAdapter(
    private val host: GiftBottomSheetHost?,
    private val giftCallback: (gift: APIGift) -> Unit,
    private val itemCountPerPage: Int,
    private val selectedGiftBackgroundRes: Int = R.drawable.background_private_stream_gift_selected
): RecyclerView.Adapter<GiftSelectionPageViewHolder>() {

    private val gifts = ArrayList<APIGift>()

    /**
     * Rounds up: 10 gifts at 8 per page gives 2 pages, and 0 gifts gives 0 pages.
     */
    private fun getGiftPageCount(): Int =
        ceil((gifts.size.toFloat() / itemCountPerPage)).toInt()

    internal fun onGiftClicked(itemPosition: Int) {
        // For these two hosts only, a tap marks just the tapped gift through isFree. Every page is
        // then rebound so the highlights update.
        if (host == GiftBottomSheetHost.STREAMER || host == GiftBottomSheetHost.GIFT_SELECTION_VIEW) {
            gifts.forEach { it.isFree = false }
            gifts[itemPosition].isFree = true

            notifyItemRangeChanged(0, getGiftPageCount())
        }
        // The callback runs for every host, whether or not a selection was marked.
        giftCallback(gifts[itemPosition])
    }

    override fun getItemCount() = getGiftPageCount()

    fun setGifts(newGifts: List<APIGift>) {
        val itemCount = getGiftPageCount()
        this.gifts.clear()
        // Counts are in pages, as this adapter's items are pages.
        notifyItemRangeRemoved(0, itemCount)
        this.gifts.addAll(newGifts)

        notifyItemRangeInserted(0, getGiftPageCount())
    }

    override fun onBindViewHolder(holder: GiftSelectionPageViewHolder, position: Int) {
        val fromIndex = position * itemCountPerPage
        // The last page may be short: with 10 gifts at 8 per page, page 1 covers indices 8 up to
        // 10.
        val toIndex = (fromIndex + itemCountPerPage).coerceAtMost(gifts.size)
        val filtered = gifts.subList(fromIndex, toIndex)

        holder.bind(position, filtered)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftSelectionPageViewHolder {
        val binding = ItemGiftSelectionPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftSelectionPageViewHolder(binding, ::onGiftClicked, itemCountPerPage, selectedGiftBackgroundRes)
    }
}
