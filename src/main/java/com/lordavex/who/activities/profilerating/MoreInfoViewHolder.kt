/*
 * Draws the footer row of the rating list. It gives the row a separate background when it is the
 * only row, and sends its click to onMoreInfoClick.
 */
package com.lordavex.who.activities.profilerating

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.databinding.ItemProfileRatingMoreInfoBinding

class MoreInfoViewHolder(
    private val binding: ItemProfileRatingMoreInfoBinding,
    private val itemClickListener: ItemClickListener,
    private val itemCount: Int
) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem() {
        // itemCount is fixed when the holder is built, so a later change in list size does not
        // restyle this holder.
        if (itemCount == 1) {
            binding.profileRatingInfoItemContainer.background =
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.background_profile_rating_more_info_single
                )
        }

        binding.profileRatingInfoItemContainer.setOnClickListener { itemClickListener.onMoreInfoClick() }
    }
}
