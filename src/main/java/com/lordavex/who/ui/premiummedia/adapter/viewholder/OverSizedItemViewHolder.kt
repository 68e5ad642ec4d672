/*
 * Shows a picked media file that is too large. Its size goes into the premium_media_size text, the
 * thumbnail comes from its URI, and a play icon appears for videos only.
 */
package com.lordavex.who.ui.premiummedia.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadUriWithSize
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ListitemPremiumMediaOversizeBinding
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.utilities.photopicker.MediaPickResponse

class OverSizedItemViewHolder(
    val binding: ListitemPremiumMediaOversizeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MediaPickResponse) {
        binding.apply {
            textViewMediaSize.text = root.context.getString(R.string.premium_media_size, item.size)
        }
        item.uri?.let {
            // The thumbnail is loaded only when the URI is present. Without one, it keeps whatever
            // an earlier binding loaded.
            binding.imageViewMediaThumbnail.loadUriWithSize(it, 81, 130)
        }
        when (item.type) {
            MediaType.IMAGE_FILE_TYPE -> binding.imageViewPlayIcon.hide()
            MediaType.VIDEO_FILE_TYPE -> binding.imageViewPlayIcon.show()
            // With no type, the play icon keeps its previous visibility.
            null -> {}
        }
    }

}
