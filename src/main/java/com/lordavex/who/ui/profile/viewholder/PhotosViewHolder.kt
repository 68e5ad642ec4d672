/*
 * Shows one profile photo tile together with an upload-progress overlay. onBind chooses the state.
 * When the media has neither an id nor a URL, it is treated as still uploading: the thumbnail
 * loads plainly and score drives the percentage overlay. Otherwise the full URL is cross-faded in
 * and the overlay is hidden. Taps on the container report the adapter position to the callback.
 */
package com.lordavex.who.ui.profile.viewholder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.extension.loadPictureWithCrossFade
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.databinding.ListitemProfilePhotoBinding
import com.lordavex.who.ui.profile.ProfileMediaItemViewState

class PhotosViewHolder(val binding: ListitemProfilePhotoBinding,
                       private val onItemClicked: (position: Int) -> Unit): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    private fun handleImageUploadProgress(progress : Double ?){
        // With a null progress nothing is touched, so the overlay keeps whatever visibility and
        // text the recycled view last had.
        if (progress == null) return
        // Progress is a fraction: 0.425 becomes 42, and values below 0 or above 1 are clamped to 0
        // and 100.
        val percentConvert = (progress * 100).toInt().coerceIn(0, 100)

        binding.progressBar.visibility = View.VISIBLE
        binding.progressBlackOverlayView.visibility = View.VISIBLE
        binding.textviewPercent.visibility = View.VISIBLE
        binding.progressBar.progress = percentConvert
        // "%%" is a literal percent sign, so 42 is shown as "%42".
        binding.textviewPercent.text = String.format("%%%s", percentConvert)
    }

    private fun stopImageUploadProgress() {
        binding.progressBar.visibility = View.GONE
        binding.progressBlackOverlayView.visibility = View.GONE
        // The percent text is hidden and reset; the progress bar and overlay are
        // hidden.
        binding.textviewPercent.visibility = View.GONE
        binding.textviewPercent.text = "0%"
    }

    fun onBind(profileMediaItemViewState: ProfileMediaItemViewState?) {

        // The status overlay is shown only for media with review status 1
        binding.linearlayoutStatus.isVisible = profileMediaItemViewState?.userMedia?.reviewStatus == 1

        binding.apply {
            // Both checks must be null or empty for the upload branch; a media item with either an
            // id or a URL counts as finished.
            if (profileMediaItemViewState?.userMedia?.mediaId.isNullOrEmpty() &&
                profileMediaItemViewState?.userMedia?.url.isNullOrEmpty()) {

                binding.profilePictureImageview.loadPlainPicture(profileMediaItemViewState?.userMedia?.thumbnailUrl)
                handleImageUploadProgress(profileMediaItemViewState?.userMedia?.score)
            } else {
                binding.profilePictureImageview.loadPictureWithCrossFade(profileMediaItemViewState?.userMedia?.url)
                stopImageUploadProgress()
            }
        }

    }

    init {
        binding.containerView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onItemClicked.invoke(bindingAdapterPosition)
        }
    }

}
