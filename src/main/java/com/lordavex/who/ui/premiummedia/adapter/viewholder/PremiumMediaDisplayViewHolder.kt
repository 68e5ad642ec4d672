/*
 * Binds one premium media row: tapping the row container hands the item to the click listener, the
 * thumbnail is loaded from the item's path, and the video player icon's visibility follows whether
 * the item is a video.
 */
package com.lordavex.who.ui.premiummedia.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.api.APIPremiumMediaType
import com.lordavex.who.api.APIPremiumMedia
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.databinding.ItemPremiumMediaDisplayBinding
import com.lordavex.who.ui.followerlist.setViewVisible
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaDisplayListAdapter
import timber.log.Timber

class PremiumMediaDisplayViewHolder(
    val binding: ItemPremiumMediaDisplayBinding,
    val clickListener: PremiumMediaDisplayListAdapter.PremiumMediaDisplayClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: APIPremiumMedia) {
        Timber.d("bind() is called for itemId: ${item.id}")
        binding.layoutContainer.setOnClickListener {
            clickListener.onItemClicked(item)
        }

        binding.imageViewMediaThumbnail.loadPlainPicture(item.path)

        // The visibility is recomputed on every bind because rows are recycled, so each item sets
        // its own icon state rather than relying on the previous one.
        binding.imageViewVideoPlayer.setViewVisible(item.type == APIPremiumMediaType.VIDEO)
    }
}
