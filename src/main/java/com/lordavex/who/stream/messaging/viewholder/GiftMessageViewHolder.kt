/*
 * Renders a gift chat message in either the VIP or the normal-user layout. onBind builds the plain
 * message text, then requests the gift image. Only when that drawable is ready does one of the two
 * private helpers turn the text into a spannable, styling the message part and adding the gift
 * name, cost and image, and write it to the view. The VIP path keeps the name in its own view and
 * uses white gift styling. The normal path highlights the name inside the line and makes it
 * clickable.
 */
package com.lordavex.who.stream.messaging.viewholder

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.extension.applyClickableSpan
import com.lordavex.who.core.extension.applyHighlight
import com.lordavex.who.core.extension.applyTypefaceSpan
import com.lordavex.who.core.extension.buildGiftMessage
import com.lordavex.who.core.extension.displayDrawableWithListener
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemLivestreamMessageNormalUserBinding
import com.lordavex.who.stream.messaging.LiveMessageViewState
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.bindVipState
import com.lordavex.who.stream.model.APIVIPState

class GiftMessageViewHolder(
    val binding: ItemLivestreamMessageNormalUserBinding,
    private val messageCallback: LiveStreamMessageCallback,
) : RecyclerView.ViewHolder(binding.root) {

        private fun showGiftMessageNormalUser(
            item: LiveMessageViewState,
            message: String,
            drawable: Drawable
        ) {
            val spanMessage = SpannableStringBuilder(message)
            // Only the normal layout highlights the name, because here the name sits in the same
            // line as the gift text.
            item.userName?.let { spanMessage.applyHighlight(itemView.context, message, it) }
            spanMessage.applyTypefaceSpan(message, item.message)
            item.giftName?.let {
                spanMessage.buildGiftMessage(
                    itemView.context,
                    message,
                    it,
                    item.cost?.formatNumber().orEmpty(),
                    drawable,
                    useWhite = false
                )
            }
            binding.livestreamMessageUserMessage.text = spanMessage

            // Clicking the name opens the profile overlay through the callback, but only when
            // userId is non-null.
            applyClickableSpan(
                binding.livestreamMessageUserMessage,
                spanMessage,
                spanMessage.toString(),
                item.userName
            ) {
                item.userId?.let { messageCallback.showProfileOverlay(it) }
            }

        }

        private fun showGiftMessageVipUser(
            item: LiveMessageViewState,
            message: String,
            drawable: Drawable
        ) {
            val spanMessage = SpannableStringBuilder(message)
            spanMessage.applyTypefaceSpan(message, item.message)
            item.giftName?.let {
                spanMessage.buildGiftMessage(
                    itemView.context,
                    message,
                    it,
                    item.cost?.formatNumber().orEmpty(),
                    drawable,
                    useWhite = true
                )
            }
            binding.vipUserMessageTv.text = spanMessage

            binding.usernameTv.setOnClickListener {
                item.userId?.let { messageCallback.showProfileOverlay(it) }
            }
        }

        fun onBind(item: LiveMessageViewState) {
            binding.bindVipState(item.subscriptionType)

            // A non-null tier other than NONE selects the VIP layout; null is handled like NONE.
            if (item.subscriptionType != APIVIPState.NONE && item.subscriptionType != null) {
                binding.usernameTv.text = item.userName
                binding.usernameTv.setOnClickListener {
                    item.userId?.let { id -> messageCallback.showProfileOverlay(id) }
                }
                binding.giftIconIv.show()
                // For message "sent" and gift "Rose" this gives "sent Rose  -  ", then the
                // formatted cost and two spaces. The normal branch below also puts the name and
                // one space in front.
                val message =
                    item.message + " " + item.giftName + "  -  " + item.cost?.formatNumber() + "  "

                // The text is written only inside the ready callback, and the cleared callback
                // does nothing. The message view therefore keeps its current text until the gift
                // image has loaded.
                itemView.context.displayDrawableWithListener(
                    item.giftImage,
                    onResourceReadyCallback = { showGiftMessageVipUser(item, message, it) },
                    onLoadClearedCallBack = {}
                )
            } else {
                val message =
                    item.userName + " " + item.message + " " + item.giftName + "  -  " + item.cost?.formatNumber() + "  "
                itemView.context.displayDrawableWithListener(
                    item.giftImage,
                    onResourceReadyCallback = { showGiftMessageNormalUser(item, message, it) },
                    onLoadClearedCallBack = {}
                )

            }

        }

}
