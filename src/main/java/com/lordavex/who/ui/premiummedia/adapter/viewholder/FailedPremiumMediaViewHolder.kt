/*
 * Binds one premium media item that was not sent. The media type picks the message and the play
 * icon, and the picture is loaded from the item's thumbnail and media paths. The upload status
 * then shows either a cancel button or a cancelled label. Tapping cancel passes the item to
 * PremiumMediaUploadCallbacks.onMediaSelected.
 */
package com.lordavex.who.ui.premiummedia.adapter.viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.core.extension.loadPictureWithFallbackOptions
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.databinding.ListitemFailedPremiumMediaBinding
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.PremiumMediaModel

class FailedPremiumMediaViewHolder(
    val binding: ListitemFailedPremiumMediaBinding,
    private val callbacks: PremiumMediaUploadCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PremiumMediaModel) {
        when (item.mediaType) {
            MediaType.IMAGE_FILE_TYPE -> {
                binding.apply {
                    // The count argument fills the string's format placeholder. It is the fixed
                    // constant 1 because each row stands for a single file.
                    textViewInfo.text =
                        root.context.getString(R.string.premium_media_photo_not_been_sent, NOT_SENT_MEDIA_FILE_COUNT)
                    imageViewProfilePicture.loadPictureWithFallbackOptions(
                        item.thumbnailPath,
                        item.mediaPath
                    )
                    imageViewPlayIcon.isVisible = false
                }
            }
            MediaType.VIDEO_FILE_TYPE -> {
                binding.apply {
                    textViewInfo.text =
                        root.context.getString(R.string.premium_media_video_not_been_sent, NOT_SENT_MEDIA_FILE_COUNT)
                    imageViewProfilePicture.loadPictureWithFallbackOptions(
                        item.thumbnailPath,
                        item.mediaPath
                    )
                    imageViewPlayIcon.isVisible = true
                }
            }
        }
        // Both branches set both views, because a recycled holder would otherwise keep the
        // visibility left by the item it showed before.
        if (item.status == UploadStatus.CANCELLED) {
            binding.buttonCancel.isVisible =false
            binding.textViewMediaCanceled.isVisible =true
        } else {
            binding.buttonCancel.isVisible =true
            binding.textViewMediaCanceled.isVisible =false
            // The listener is set again on every bind so that it captures the current item, not
            // one from an earlier binding.
            binding.buttonCancel.setSingleOnClickListener {
                callbacks.onMediaSelected(item)
            }
        }
    }

    companion object {
        private const val NOT_SENT_MEDIA_FILE_COUNT = 1
    }
}
