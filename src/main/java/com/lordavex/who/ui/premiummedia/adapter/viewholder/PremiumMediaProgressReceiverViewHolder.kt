/*
 * Binds a receiver row during a media upload: name, VIP badge and profile picture come from the
 * nested receiver, and the remove icon hands the whole item, progress included, back through the
 * upload callbacks. The progress bar changes only when the item carries a progress value.
 */
package com.lordavex.who.ui.premiummedia.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks
import com.lordavex.who.databinding.ListitemPremiumMediaReceiverBinding
import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel
import com.lordavex.who.utilities.applyBadge

class PremiumMediaProgressReceiverViewHolder(
    val binding: ListitemPremiumMediaReceiverBinding,
    private val callbacks: PremiumMediaUploadCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ReceiverWithProgressModel) {
        binding.textViewUsername.text = item.receiver.name

        binding.imageViewVipStateBadge.applyBadge(item.receiver.vipState)
        binding.imageViewRemove.setSingleOnClickListener {
            callbacks.onReceiverSelected(item)
        }

        binding.circularProfilePicture.loadImageWithThumbnail(
            item.receiver.imageUrl,
            item.receiver.imageThumbnailUrl
        )

        // A null progress leaves the bar untouched, so on a recycled row it keeps whatever value
        // the view already held.
        item.progress?.let {
            binding.progressBar.progress = it.toInt()
        }
    }
}
