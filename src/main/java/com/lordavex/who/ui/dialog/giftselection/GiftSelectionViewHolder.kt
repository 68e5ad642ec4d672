/*
 * Draws one gift cell with its cost text and image, a highlighted background for the selected
 * gift, and a click that reports the cell's position on its page.
 */
package com.lordavex.who.ui.dialog.giftselection

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.loadResourceIdPicture
import com.lordavex.who.databinding.ItemPremiumMediaGiftBinding

class GiftSelectionViewHolder(
    private val binding: ItemPremiumMediaGiftBinding,
    private val onGiftClicked: ((Int) -> Unit)?,
    private val selectedGiftBackgroundRes: Int
) : RecyclerView.ViewHolder(binding.root) {

    private fun setItemGiftProperties(gift: APIGift) {
        // A gift named exactly "free_gift_image" shows the free label and a built-in image instead
        // of its cost and remote picture.
        if (gift.name == "free_gift_image") {
            binding.textViewGiftCost.text = binding.root.context.getString(R.string.free_text)
            binding.imageViewGift.loadResourceIdPicture(R.drawable.ic_none_effect)
        } else {
            binding.textViewGiftCost.text = gift.cost.formatNumber()
            binding.imageViewGift.loadPlainPicture(gift.image)
        }
    }

    private fun setSelectedBackground(view: View, gift: APIGift) {
        // isFree acts as the selection flag here. The pager adapter sets it on the tapped gift, so
        // that gift gets the selected background and every other cell turns transparent.
        if (gift.isFree) {
            view.background = ContextCompat.getDrawable(
                view.context,
                selectedGiftBackgroundRes
            )
        } else {
            view.background = ContextCompat.getDrawable(binding.root.context, R.color.transparent)
        }
    }

    fun bind(itemPosition: Int, gift: APIGift) {
        setItemGiftProperties(gift)
        setSelectedBackground(binding.root, gift)
        // The page position is captured at bind time, so the listener is replaced on each bind.
        binding.root.setOnClickListener { onGiftClicked?.invoke(itemPosition) }
    }
}
