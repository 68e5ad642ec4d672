/*
 * Binds a receiver-picker row in one of two looks: an individual receiver with a cropped photo and
 * VIP badge, or a selection entry with a padded, bordered icon and optional description. bind
 * wires the click and the checkbox first, then picks the look. Both looks set the same image
 * properties (padding, scale type, background, tint), description visibility and badge, so a
 * recycled row never keeps the other look's styling.
 */
package com.lordavex.who.ui.premiummedia.adapter.viewholder

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPictureWithFallbackOptions
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemPremiumMediaReceiverBinding
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaReceiverClickListener
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel
import com.lordavex.who.utilities.applyBadge

class PremiumMediaReceiverViewHolder(
    val binding: ItemPremiumMediaReceiverBinding,
    private val itemClickListener: PremiumMediaReceiverClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A background resource of 0 removes the border the selection look adds, and a null tint list
     * removes its primary-color tint, so the photo shows in its own colors.
     */
    private fun bindForReceiver(model: PremiumMediaReceiverModel) {
        with(binding.imageViewProfilePicture) {
            setPadding(0, 0, 0, 0)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundResource(0)
            loadPictureWithFallbackOptions(model.imageUrl, model.imageThumbnailUrl)
            ImageViewCompat.setImageTintList(this, null)
        }

        binding.textViewUserName.text = model.name
        binding.textViewDescription.hide()
        binding.imageViewVipBadge.applyBadge(model.vipState)
    }

    private fun bindForSelectionItems(model: PremiumMediaReceiverModel) {
        with(binding.imageViewProfilePicture) {
            // 12 dp is converted to pixels for the device and applied on all sides, which shrinks
            // the icon inside its bordered frame.
            val padding = 12.dpToPx(context).toInt()
            setPadding(padding, padding, padding, padding)
            scaleType = ImageView.ScaleType.CENTER
            setBackgroundResource(R.drawable.background_primary_color_border)
            loadPlainPicture(model.imageThumbnailUrl)
            // Top-gifter entries keep the icon's own colors; every other selection entry is tinted
            // with the app primary color.
            ImageViewCompat.setImageTintList(
                this, if (model.isTopGifters()) {
                    null
                } else {
                    ContextCompat.getColorStateList(context, R.color.app_primary_color)
                }
            )
        }
        binding.textViewUserName.text = model.name

        // Null and empty descriptions both hide the text view.
        if (!model.description.isNullOrEmpty()) {
            binding.textViewDescription.show()
            binding.textViewDescription.text = model.description
        } else {
            binding.textViewDescription.hide()
        }

        binding.imageViewVipBadge.hide()
    }

    private fun setSelectedCheckBox(model: PremiumMediaReceiverModel) {
        val drawable = if (model.isSelected) {
            R.drawable.ic_filled_selected
        } else {
            R.drawable.ic_unfilled_unselected
        }
        binding.imageViewSelectionCheckBox.setImageResource(drawable)
    }

    fun bind(item: PremiumMediaReceiverModel) {
        binding.layoutReceiverContainer.setSingleOnClickListener {
            itemClickListener.onItemClicked(item)
        }
        setSelectedCheckBox(item)

        // The select-all entry and any group-selection entry share the selection look; everything
        // else is an individual receiver.
        if (item.isSelectAllItem || item.hasGroupSelectionType()) {
            bindForSelectionItems(item)
        } else {
            bindForReceiver(item)
        }
    }
}
