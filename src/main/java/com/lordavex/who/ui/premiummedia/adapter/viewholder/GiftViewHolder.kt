/*
 * One cell in a gift grid, bound by position into a gift list shared by all cells of the page. The
 * isFree flag on each APIGift works as the selection mark and decides the highlighted background.
 * A tap clears the flag on every gift, sets it on the tapped one and reports that gift to
 * GiftSelectionListener. Other cells show the new highlight only once they are bound again.
 */
package com.lordavex.who.ui.premiummedia.adapter.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.loadResourceIdPicture
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemPremiumMediaGiftBinding
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener

class GiftViewHolder(
    private val binding: ItemPremiumMediaGiftBinding,
    private val giftListener: GiftSelectionListener,
    private val gifts: List<APIGift>
) : RecyclerView.ViewHolder(binding.root) {

    private fun setItemGiftProperties(gift: APIGift) {
        binding.apply {
            layoutGiftContainer.background =
                ContextCompat.getDrawable(
                    root.context,
                    if (gift.isFree)
                        R.drawable.background_selected_gift_background
                    else
                        R.color.white_alpha_0
                )
            // A gift with exactly this name shows the free text and a local icon in place of its
            // cost and remote image.
            if (gift.name == FREE_GIFT_IMAGE_NAME) {
                textViewGiftCost.text = root.context.getString(R.string.free_text)
                imageViewGift.loadResourceIdPicture(R.drawable.ic_none_effect)
            } else {
                textViewGiftCost.text = gift.cost.formatNumber()
                imageViewGift.loadPlainPicture(gift.image)
            }
        }
    }

    fun bind(position: Int) {
        // Positions past the end of the list hide the cell. For example, with 6 gifts, position 7
        // shows nothing.
        if (position < gifts.size) {
            binding.layoutGiftContainer.show()
            setItemGiftProperties(gifts[position])
            binding.root.setOnClickListener {
                gifts.forEach {
                    it.isFree = false
                }
                gifts[position].isFree = true
                giftListener.onGiftSelected(gifts[position])
            }
        } else
            binding.layoutGiftContainer.hide()
    }

    companion object {
        private const val FREE_GIFT_IMAGE_NAME = "free_gift_image"
    }
}
