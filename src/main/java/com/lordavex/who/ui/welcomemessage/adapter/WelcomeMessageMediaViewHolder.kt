/*
 * Binds one welcome-message media cell in a RecyclerView, choosing the image source and the
 * visible overlays from the item's upload state. The constructor wires the remove and retry icons
 * to position callbacks once, while onBind repaints the same views on every rebind, so each branch
 * sets every overlay explicitly to undo what an earlier item left behind. The progress bar is
 * shown only while uploading and hidden in the other states.
 */
package com.lordavex.who.ui.welcomemessage.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.loadUriWithCrossFade
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ListitemWelcomeMessageMediaBinding
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState

class WelcomeMessageMediaViewHolder(
    val binding: ListitemWelcomeMessageMediaBinding,
    private val onItemClicked: (position: Int) -> Unit,
    onTryAgainClicked: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set once per holder and read the current adapter position at click time rather
     * than a captured one, so they stay correct after the holder is rebound to another item.
     */
    init {
        binding.imageViewRemove.setSingleOnClickListener {
            // NO_POSITION occurs while the item is being removed or the adapter is changing, and
            // such clicks are dropped.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                onItemClicked(it)
            }
        }

        binding.imageViewTryAgain.setSingleOnClickListener {
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                onTryAgainClicked(it)
            }
        }
    }

    /**
     * Shows the bar at the whole-number percent, truncated and then clamped to 0..100: 57.9 shows
     * 57 and 130.0 shows 100, while a null progress leaves the bar as it was.
     */
    private fun handleImageUploadProgress(uploadProgress: Double?) {
        uploadProgress?.let {
            with(binding) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = uploadProgress.toInt().coerceIn(0, 100)
            }
        } ?: return
    }

    private fun stopImageUploadProgress() {
        with(binding) {
            progressBar.visibility = View.GONE
        }
    }

    fun onBind(item: WelcomeMediaItemViewState?) {
        if (item == null) return

        // Only UPDATED items load from url and thumbnailUrl, and every other state uses mediaPath
        // and thumbnailServerPath.
        val imageUrl =
            if (item.mediaState == WelcomeMessageMediaState.UPDATED) item.url else item.mediaPath
        val thumbnailUrl =
            if (item.mediaState == WelcomeMessageMediaState.UPDATED) item.thumbnailUrl else item.thumbnailServerPath

        when (item.mediaState) {

            WelcomeMessageMediaState.UPLOADED, WelcomeMessageMediaState.UPDATED -> {
                if (imageUrl != null) {
                    binding.imageViewMedia.loadPlainPicture(imageUrl)
                } else {
                    binding.imageViewMedia.loadPlainPicture(thumbnailUrl)
                }

                with(binding) {
                    viewProgressBackground.hide()
                    imageViewError.hide()
                    imageViewTryAgain.hide()
                    viewProgressBlackOverlay.hide()
                    imageViewRemove.show()
                }
                stopImageUploadProgress()
            }

            // In this state imageUrl equals mediaPath, so mediaPath takes precedence over uri.
            WelcomeMessageMediaState.UPLOADING -> {
                if (item.mediaPath != null) {
                    binding.imageViewMedia.loadPlainPicture(imageUrl)
                } else if (item.uri != null) {
                    binding.imageViewMedia.loadUriWithCrossFade(item.uri)
                }
                with(binding) {
                    imageViewError.hide()
                    imageViewTryAgain.hide()
                    viewProgressBlackOverlay.hide()
                    viewProgressBackground.show()
                    imageViewRemove.show()
                }
                handleImageUploadProgress(item.uploadProgress)
            }

            WelcomeMessageMediaState.FAILED -> {
                if (item.mediaPath != null) {
                    binding.imageViewMedia.loadPlainPicture(item.mediaPath)
                } else if (item.uri != null) {
                    binding.imageViewMedia.loadUriWithCrossFade(item.uri)
                }
                with(binding) {
                    imageViewError.show()
                    viewProgressBackground.hide()
                    imageViewTryAgain.show()
                    viewProgressBlackOverlay.show()
                    imageViewRemove.hide()
                }
                stopImageUploadProgress()
            }

            // A null state leaves the cell as it was.
            null -> Unit
        }
    }
}
