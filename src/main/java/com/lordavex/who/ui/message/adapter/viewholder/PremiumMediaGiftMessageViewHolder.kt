/*
 * Binds a premium media gift chat message into one of two mirrored layouts, one for the current
 * user's own messages and one for the other party's. Which one is used depends on whether the
 * message owner is the current user. updateLayout picks the profile photo URLs and the view
 * references for that side and passes them to setInformationToPremiumGiftMessageViews. That method
 * switches which layout is visible and fills in the time, gift image, cost and photo. Last, it
 * calls setPremiumMediaMultiplier, which starts a bonus animation through the injected
 * AnimationRunner only when both a multiplier and a gift are present.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.lordavex.who.api.APIMatchHistoryItem
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.core.extension.formatTime
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPictureWithFallbackOptions
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.PremiumGiftAddresseeShapeableImageView
import com.lordavex.who.customviews.PremiumGiftMineShapeableImageView
import com.lordavex.who.customviews.WhoTextView
import com.lordavex.who.databinding.ListItemPremiumMediaGiftMessageBinding
import com.lordavex.who.domain.animation.AnimationRunner
import com.lordavex.who.domain.animation.animations.PremiumMediaGiftBonusAnimation
import com.lordavex.who.domain.bindingadapters.setVisibleIf
import com.lordavex.who.utilities.AppSessionManager

class PremiumMediaGiftMessageViewHolder(
    private val binding: ListItemPremiumMediaGiftMessageBinding,
    private val appSessionManager: AppSessionManager,
    private val animationRunner: AnimationRunner
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The view arguments let one routine fill either side, so the caller decides which set of
     * views is written.
     */
    private fun setInformationToPremiumGiftMessageViews(
        textViewShowCost: AppCompatTextView,
        giftImageView: AppCompatImageView,
        timeStampTextView: AppCompatTextView,
        premiumMessage: APIBaseConversationMessage,
        profilePhotoShapeableImageView: ShapeableImageView,
        ppImageUrl: String?,
        ppThumbnailUrl: String?
    ) {

        val isOwnerSelf = premiumMessage.isOwnerSelf()

        // One layout is made visible and the other is hidden on each bind, because a recycled
        // holder may last have shown the opposite side.
        binding.layoutGiftMessageAddressee.setVisibleIf(isOwnerSelf.not())
        binding.layoutGiftMessageMine.setVisibleIf(isOwnerSelf)

        timeStampTextView.text = premiumMessage.getTimestampDate().formatTime(timeStampTextView.context)

        // If there is no gift, the image and cost views are left untouched and keep whatever an
        // earlier bind put there.
        premiumMessage.apiConversationData?.apiPremiumContent?.gift?.let {
            giftImageView.loadPlainPicture(premiumMessage.apiConversationData?.apiPremiumContent?.gift?.image)
            textViewShowCost.text = premiumMessage.apiConversationData?.apiPremiumContent?.gift?.cost?.formatNumber()
        }
        // The thumbnail URL is passed before the full image URL. Either one may be null.
        profilePhotoShapeableImageView.loadPictureWithFallbackOptions(
            ppThumbnailUrl,
            ppImageUrl,
            false
        )

        // This runs at the end of every bind, so the bonus views are always either hidden or
        // animated again for the current message.
        setPremiumMediaMultiplier(premiumMessage)
    }

    /**
     * Only the addressee-side bonus views are used here, whether or not the message is the user's
     * own.
     */
    private fun setPremiumMediaMultiplier(premiumMessage: APIBaseConversationMessage) {
        val apiPremiumContent = premiumMessage.apiConversationData?.apiPremiumContent
        // Hiding and returning early means a missing multiplier or a missing gift starts no
        // animation.
        if (apiPremiumContent?.premiumMediaMultiplier == null || apiPremiumContent.gift == null) {
            binding.premiumMediaBonusAddressee.hide()
            return
        }
        binding.premiumMediaBonusAddressee.show()

        val multiplier = apiPremiumContent.premiumMediaMultiplier
        val price = apiPremiumContent.gift?.cost!!

        // The arrow icon, the bonus coin text and the event text are handed to the animation
        // together with the multiplier and the gift cost, and the runner plays it.
        PremiumMediaGiftBonusAnimation(
            binding.icGreenArrowUp,
            binding.tvBonusCoinAmountAddressee,
            binding.tvEventBonusAddressee,
            multiplier,
            price
        ).let { premiumMediaBonusAnimation ->
            animationRunner.runAnimation(premiumMediaBonusAnimation)
        }
    }


    /**
     * When the message is the user's own, the photo URLs come from the session's stored profile.
     * Otherwise they come from the item's user, and a null item leaves both URLs null.
     */
    fun updateLayout(premiumMediaGift: APIBaseConversationMessage, item: APIMatchHistoryItem?) {

        if (premiumMediaGift.isOwnerSelf()) {

            val ppImageUrl = appSessionManager.getUserProfile()?.ppImageUrl
            val ppThumbnailUrl = appSessionManager.getUserProfile()?.ppThumbnailUrl

            setInformationToPremiumGiftMessageViews(
                binding.textViewCostMine,
                binding.imageViewGiftMine,
                binding.textviewHourMine,
                premiumMediaGift,
                binding.imageViewProfilePictureMine,
                ppImageUrl,
                ppThumbnailUrl)

        } else {

            val ppImageUrl = item?.user?.ppImageUrl
            val ppThumbnailUrl = item?.user?.ppThumbnailUrl

            setInformationToPremiumGiftMessageViews(
                binding.textViewCostAddressee,
                binding.imageViewGiftAddressee,
                binding.textViewHourAddressee,
                premiumMediaGift,
                binding.imageViewProfilePictureAddressee,
                ppImageUrl,
                ppThumbnailUrl)
        }
    }
}
