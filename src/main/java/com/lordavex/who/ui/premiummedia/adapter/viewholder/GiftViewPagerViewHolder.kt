/*
 * Holds one pager page, a four-column vertical grid. Its PremiumMediaGiftAdapter is created once
 * per holder and reused, so binding a page only hands that adapter the page's gift list.
 */
package com.lordavex.who.ui.premiummedia.adapter.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.api.APIGift
import com.lordavex.who.databinding.PageradapterPremiumMediaGiftsBinding
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaGiftAdapter

class GiftViewPagerViewHolder(
    binding: PageradapterPremiumMediaGiftsBinding,
    giftListener: GiftSelectionListener
) : RecyclerView.ViewHolder(binding.root) {

    private val giftAdapter = PremiumMediaGiftAdapter(giftListener)

    init {
        binding.recyclerViewGifts.apply {
            adapter = giftAdapter
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        }
    }

    fun bind(position: Int, giftsList: ArrayList<List<APIGift>>) {
        // position must be a valid index into giftsList, or this throws IndexOutOfBoundsException.
        giftAdapter.setData(giftsList[position])
    }
}
