/*
 * Holds one page of the pager: a nested four-column grid driven by its own page adapter. The same
 * adapter is reused whenever the holder is bound to another page.
 */
package com.lordavex.who.ui.dialog.giftselection

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.api.APIGift
import com.lordavex.who.databinding.ItemGiftSelectionPageBinding

class GiftSelectionPageViewHolder(
    private val binding: ItemGiftSelectionPageBinding,
    private val onGiftClicked: (Int) -> Unit,
    private val itemCountPerPage: Int,
    selectedGiftBackgroundRes: Int
): RecyclerView.ViewHolder(binding.root) {

    private val adapter = GiftSelectionPageAdapter(itemCountPerPage, selectedGiftBackgroundRes)

    fun bind(pagePosition: Int, pageGifts: List<APIGift>) {
        // Pages holding at least two fewer gifts than a full page get a match-parent width. For
        // example, at 8 per page this applies to 6 gifts or fewer.
        if (pageGifts.size <= itemCountPerPage - 2) {
            binding.recyclerViewGiftPage.apply {
                val params = layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = params
            }
        }
        binding.recyclerViewGiftPage.adapter = adapter
        // A new grid layout manager is attached on every bind.
        binding.recyclerViewGiftPage.layoutManager = GridLayoutManager(binding.root.context, 4, LinearLayoutManager.VERTICAL, false)

        adapter.init(pagePosition, onGiftClicked, pageGifts)

    }
}
