/*
 * Pages of gifts for a view pager, where each page is one List<APIGift> and each page's holder
 * fills its own grid from that list. setData replaces the whole set of pages. They are kept in
 * this adapter's own giftsLists, not in ListAdapter's current list, and getItemCount and
 * onBindViewHolder both read that field. Every created holder gets the same GiftSelectionListener,
 * so a gift tap on any page reaches one listener.
 */
package com.lordavex.who.ui.premiummedia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.lordavex.who.api.APIGift
import com.lordavex.who.databinding.PageradapterPremiumMediaGiftsBinding
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener
import com.lordavex.who.ui.premiummedia.adapter.viewholder.GiftViewPagerViewHolder

import timber.log.Timber

class PremiumMediaGiftViewPagerAdapter(
    private val giftListener: GiftSelectionListener
) : ListAdapter<List<APIGift>, GiftViewPagerViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * Two pages count as the same item only when the lists are equal. Their contents match
         * only when the sizes agree and the gifts at every index are equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<List<APIGift>>() {
            override fun areItemsTheSame(
                oldItem: List<APIGift>,
                newItem: List<APIGift>
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: List<APIGift>,
                newItem: List<APIGift>
            ): Boolean {
                if
                        (oldItem.size != newItem.size)
                    return false
                oldItem.indices.forEach { index ->
                    if (oldItem[index] != newItem[index])
                        return false
                }
                return true
            }
        }
    }

    private val giftsLists = arrayListOf<List<APIGift>>()

    override fun getItemCount(): Int {
        return giftsLists.size
    }

    fun setData(list: List<List<APIGift>>) {
        Timber.d("setData is called with: $list")
        // The size is read before clearing so the removal notice covers the old pages. For
        // example, 3 old pages and 2 new ones give a removal of range (0, 3), then an insertion of
        // range (0, 2).
        val sizeBeforeSet = giftsLists.size
        giftsLists.clear()
        notifyItemRangeRemoved(0, sizeBeforeSet)
        giftsLists.addAll(list)
        notifyItemRangeInserted(0, giftsLists.size)
    }

    override fun onBindViewHolder(holder: GiftViewPagerViewHolder, position: Int) {
        holder.bind(position, giftsLists)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewPagerViewHolder {
        val viewHolderBinding = PageradapterPremiumMediaGiftsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GiftViewPagerViewHolder(viewHolderBinding, giftListener)
    }
}
