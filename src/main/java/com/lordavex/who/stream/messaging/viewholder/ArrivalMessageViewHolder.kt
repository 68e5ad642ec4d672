/*
 * Renders one chat message row in one of two layouts: a VIP layout or a single styled line. For a
 * VIP tier the name and the text go into separate views. Otherwise one spannable string carries a
 * highlighted name, an optional supporter badge, a styled message part and a clickable name that
 * opens the profile overlay through the callback. Messages from the streamer get no text in either
 * layout.
 */
package com.lordavex.who.stream.messaging.viewholder

import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.applyClickableSpan
import com.lordavex.who.core.extension.applyHighlight
import com.lordavex.who.core.extension.applyTypefaceSpan
import com.lordavex.who.core.extension.insertIconAfter
import com.lordavex.who.databinding.ItemLivestreamMessageNormalUserBinding
import com.lordavex.who.stream.messaging.LiveMessageViewState
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.bindVipState
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.UserType

class ArrivalMessageViewHolder(
    val binding: ItemLivestreamMessageNormalUserBinding,
    private val messageCallback: LiveStreamMessageCallback,
) : RecyclerView.ViewHolder(binding.root) {



        fun onBind(item: LiveMessageViewState) {
            binding.bindVipState(item.subscriptionType)

            // Only a non-null tier other than NONE uses the VIP views. A null tier falls to the
            // single-line layout, the same as NONE.
            if (item.subscriptionType != APIVIPState.NONE && item.subscriptionType != null) {
                // Streamer messages get no text in either branch. The views are cleared so a
                // recycled holder shows nothing from an earlier bind.
                if (item.userType != UserType.STREAMER) {
                    binding.vipUserMessageTv.text = item.message
                    binding.usernameTv.text = item.userName
                    binding.usernameTv.setOnClickListener {
                        item.userId?.let { id -> messageCallback.showProfileOverlay(id) }
                    }
                } else {
                    binding.vipUserMessageTv.text = null
                    binding.usernameTv.text = null
                    binding.usernameTv.setOnClickListener(null)
                }

            } else {
                // The name and the text are joined with three spaces and end with one trailing
                // space: name "Ann" and message "hi" give "Ann   hi ". The span helpers below
                // receive this full string together with the part they style.
                val livestreamMessage =
                    item.userName + "   " + item.message + " "
                if (item.userType != UserType.STREAMER) {
                    val spannableMessage = SpannableStringBuilder(livestreamMessage)
                    item.userName?.let {
                        spannableMessage.applyHighlight(
                            itemView.context,
                            livestreamMessage,
                            it
                        )
                    }

                    if (item.isPaidUser == true && item.userType != UserType.STREAMER) {
                        item.userName?.let {
                            // The supporter badge goes after the name only when isPaidUser is
                            // true; a null value counts as not paid.
                            spannableMessage.insertIconAfter(
                                itemView.context,
                                it,
                                R.drawable.ic_supporter_badge
                            )
                        }
                    }

                    spannableMessage.applyTypefaceSpan(
                        livestreamMessage,
                        item.message
                    )
                    binding.livestreamMessageUserMessage.text = spannableMessage

                    // This runs after the text is set on the view and is given the name to make
                    // clickable. A click reaches the callback only when userId is non-null.
                    applyClickableSpan(
                        binding.livestreamMessageUserMessage,
                        spannableMessage,
                        spannableMessage.toString(),
                        item.userName
                    ) {
                        item.userId?.let { messageCallback.showProfileOverlay(it) }
                    }
                } else {
                    binding.livestreamMessageUserMessage.text = null
                }
            }

        }

}
