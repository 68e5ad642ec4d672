/*
 * Fills one premium-media chat row from a conversation message. bind reads whether the current
 * user sent it and the attached premium content, then aligns the containers, styles the caption,
 * sets up the thumbnail and fills in the caption, the time and the lock status, in that order. The
 * helpers keep no state and act only on the binding passed in, so one instance can serve many
 * rows. Each step sets its views in both branches, so a recycled row never keeps the previous
 * message's alignment, colours, caption or status.
 */
package com.lordavex.who.customviews.premiummedia

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.api.APIPremiumContent
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.core.extension.formatTime
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadResourceIdPicture
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ListitemMessageTypePremiumMediaBinding
import com.lordavex.who.utilities.primitives.isNotBlank

class PremiumMediaConversationMessageBinder {

    fun bind(
        messageData: APIBaseConversationMessage,
        binding: ListitemMessageTypePremiumMediaBinding
    ) {
        val context: Context = binding.root.context
        val isMine: Boolean = messageData.isOwnerSelf()
        // Null when the message has no conversation data; every later use is null-safe, so such a
        // row shows no caption and the unlocked status.
        val apiPremiumContent = messageData.apiConversationData?.apiPremiumContent

        // ui
        alignContainers(binding = binding, isMine = isMine)
        // Runs before the caption is filled, so background and colour already match the side when
        // the text appears.
        styleMessageText(binding = binding, isMine = isMine)

        // thumbnail
        binding.viewMediaThumbnailContainer.initUi(
            content = apiPremiumContent,
            forceHideBlurredUi = isMine,
        )

        // message
        getMessage(apiPremiumContent)
            ?.takeIf(String::isNotBlank)
            ?.let { message: String ->
                binding.textViewMessage.text = message
                binding.textViewMessage.show()
            } ?: run {
            // Also reached when the caption is blank, not only when it is null, so whitespace-only
            // text hides the view.
            binding.textViewMessage.hide()
        }

        // time
        val sentTime: String = messageData.getTimestampDate().formatTime(context)
        binding.textViewHour.text = sentTime

        // locked status
        val isGiftClaimed = apiPremiumContent?.isClaimed == true
        val doesGiftExist = apiPremiumContent?.gift != null
        // A claimed gift or no gift at all both show the unlocked label. For example, isClaimed
        // false with gift null still shows the unlocked state; only an unclaimed, existing gift
        // shows the lock.
        if (isGiftClaimed || !doesGiftExist) {
            binding.textViewStatus.text = context.getString(R.string.premium_media_view_media)
            binding.imageViewLockedState.loadResourceIdPicture(R.drawable.iv_message_seen)
        } else {
            binding.textViewStatus.text = context.getString(R.string.premium_media_locked)
            binding.imageViewLockedState.loadResourceIdPicture(R.drawable.ic_lock_gray)
        }
    }

    /**
     * Own messages get a transparent background and white text; others get the addressee bubble
     * drawable and black text.
     */
    private fun styleMessageText(binding: ListitemMessageTypePremiumMediaBinding, isMine: Boolean) {
        if (isMine) {
            binding.textViewMessage.background = ContextCompat.getDrawable(
                binding.root.context,
                R.color.transparent,
            )
            binding.textViewMessage.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white,
                ),
            )
        } else {
            binding.textViewMessage.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.background_premium_media_addressee_text_message,
            )
            binding.textViewMessage.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.black,
                ),
            )
        }
    }

    /**
     * Pins the inner container and the time row to the end edge of the outer container for own
     * messages, and to the start edge for others.
     */
    private fun alignContainers(binding: ListitemMessageTypePremiumMediaBinding, isMine: Boolean) {
        val thumbnailId = binding.layoutInnerContainer.id
        val containerId = binding.layoutOuterContainer.id
        val timeContainerId = binding.layoutTimeAndLockedStateContainer.id
        val constraintSet = ConstraintSet()
        // Cloning copies the outer container's current constraints, so only the sides touched
        // below change when applyTo writes them back.
        constraintSet.clone(binding.layoutOuterContainer)
        if (isMine) {
            constraintSet.connect(
                thumbnailId,
                ConstraintSet.END,
                containerId,
                ConstraintSet.END,
            )
            // Clearing the opposite side stops the view from being held by both edges, which a
            // recycled row could otherwise keep from its last bind.
            constraintSet.clear(thumbnailId, ConstraintSet.START)

            constraintSet.connect(
                timeContainerId,
                ConstraintSet.END,
                containerId,
                ConstraintSet.END,
            )
            constraintSet.clear(timeContainerId, ConstraintSet.START)
        } else {
            constraintSet.connect(
                thumbnailId,
                ConstraintSet.START,
                containerId,
                ConstraintSet.START,
            )
            constraintSet.clear(thumbnailId, ConstraintSet.END)

            constraintSet.connect(
                timeContainerId,
                ConstraintSet.START,
                containerId,
                ConstraintSet.START,
            )
            constraintSet.clear(timeContainerId, ConstraintSet.END)
        }
        constraintSet.applyTo(binding.layoutOuterContainer)
    }

    /**
     * A non-null translatedText always wins. A blank translation is therefore used as is and then
     * hidden by bind, rather than falling back to messageText.
     */
    private fun getMessage(apiPremiumContent: APIPremiumContent?) =
        apiPremiumContent?.translatedText ?: apiPremiumContent?.messageText
}
