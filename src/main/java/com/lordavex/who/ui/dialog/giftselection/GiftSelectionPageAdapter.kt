/*
 * Shows one page's slice of gifts as a grid and maps taps on it back to positions in the full gift
 * list. The page holder calls init on each bind to set the page index, click callback and gifts.
 * Each cell reports only its position on the page, and onItemClicked adds the page offset before
 * passing it on.
 */
package com.lordavex.who.ui.dialog.giftselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.databinding.ItemPremiumMediaGiftBinding

class GiftSelectionPageAdapter(
    private val itemCountPerPage: Int,
    private val selectedGiftBackgroundRes: Int = R.drawable.background_private_stream_gift_selected
) : RecyclerView.Adapter<GiftSelectionViewHolder>() {

    private var pageGifts = emptyList<APIGift>()
    private var onGiftClicked: ((Int) -> Unit)? = null
    private var pagePosition = 0

    internal fun onItemClicked(itemPosition: Int) {
        // Converts a position on the page to a position in the whole list: with 8 per page, item 3
        // on page 2 becomes 2 * 8 + 3 = 19.
        onGiftClicked?.invoke(pagePosition * itemCountPerPage + itemPosition)
    }

    override fun getItemCount() =
        pageGifts.size

    fun init(pagePosition: Int, onGiftClicked: ((Int) -> Unit)?, pageGifts: List<APIGift>) {
        this.onGiftClicked = onGiftClicked
        this.pagePosition = pagePosition
        setPageGifts(pageGifts)
    }

    private fun setPageGifts(pageGifts: List<APIGift>) {
        val itemCount = this.pageGifts.size
        // The list is emptied before the removal notice so that the count matches the notify. The
        // new slice is then announced as a fresh insert from position 0.
        this.pageGifts = emptyList()
        notifyItemRangeRemoved(0, itemCount)

        this.pageGifts = pageGifts
        notifyItemRangeInserted(0, pageGifts.size)
    }

    override fun onBindViewHolder(holder: GiftSelectionViewHolder, position: Int) {
        // getOrNull skips binding if the position falls outside the current slice.
        pageGifts.getOrNull(position)?.let {
            holder.bind(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftSelectionViewHolder {
        val binding = ItemPremiumMediaGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftSelectionViewHolder(binding, ::onItemClicked, selectedGiftBackgroundRes)
    }
}
