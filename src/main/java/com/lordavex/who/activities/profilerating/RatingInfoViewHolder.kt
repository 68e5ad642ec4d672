/*
 * Shows one rating-effect row: bindItem loads the view state's icon URL into the image with
 * loadPlainPicture and puts its explanation in the text view.
 */
package com.lordavex.who.activities.profilerating

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.databinding.ItemProfileRatingInfoItemBinding

class RatingInfoViewHolder(
    private val binding: ItemProfileRatingInfoItemBinding,
    private val itemClickListener: ItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter calls this for each view type 0 position; a reused holder has both views
     * overwritten.
     */
    fun bindItem(viewState: RatingInfoItemViewState) {
        binding.icProfileRatingInfoItem.loadPlainPicture(viewState.getIconUrl())
        binding.tvProfileRatingInfoItem.text = viewState.getExplanation()
    }
}
