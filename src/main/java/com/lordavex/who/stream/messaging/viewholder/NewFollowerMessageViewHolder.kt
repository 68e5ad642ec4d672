/*
 * Binds one live-stream chat row into the normal-user layout, using either a VIP form or a plain
 * spannable form. onBind first lets bindVipState adjust the row for the subscription type, then
 * fills either the separate VIP name and message views or the single spannable message view. In
 * both forms, tapping the user name opens the profile overlay through the callback, but only when
 * a user id is present. Streamer rows are blanked in both forms.
 */
package com.lordavex.who.stream.messaging.viewholder

import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.extension.applyClickableSpan
import com.lordavex.who.core.extension.applyHighlight
import com.lordavex.who.core.extension.applyTypefaceSpan
import com.lordavex.who.databinding.ItemLivestreamMessageNormalUserBinding
import com.lordavex.who.stream.messaging.LiveMessageViewState
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.bindVipState
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.UserType

class NewFollowerMessageViewHolder(
  val binding: ItemLivestreamMessageNormalUserBinding,
  private val messageCallback: LiveStreamMessageCallback
) : RecyclerView.ViewHolder(binding.root) {

  fun onBind(item: LiveMessageViewState) {

    binding.bindVipState(item.subscriptionType)

    // A null subscription type is treated the same as NONE and takes the plain form below.
    if (item.subscriptionType != APIVIPState.NONE && item.subscriptionType != null) {
      // Streamer rows get no text here. The views are cleared so a recycled holder shows nothing
      // from an earlier bind.
      if (item.userType != UserType.STREAMER) {

        binding.vipUserMessageTv.text = item.message
        binding.usernameTv.text = item.userName
        binding.usernameTv.setOnClickListener {
          item.userId?.let { userId -> messageCallback.showProfileOverlay(userId) }
        }
      } else {
        binding.vipUserMessageTv.text = null
        binding.usernameTv.text = null
        binding.usernameTv.setOnClickListener(null)
      }
    } else {

      // Name and message are joined with a single space, and Kotlin string templates render a null
      // name or message as the text "null".
      val gotMessage = "${item.userName} ${item.message}"

      if (item.userType != UserType.STREAMER) {

        val spannableString = SpannableStringBuilder(gotMessage)
        // When the name is null, highlighting is skipped and the whole text stays unhighlighted.
        item.userName?.let {
          spannableString.applyHighlight(
              itemView.context,
              gotMessage,
              it
          )
        }
        spannableString.applyTypefaceSpan(gotMessage, item.message)
        binding.livestreamMessageUserMessage.text = spannableString
        // The text is set on the view before the clickable span is applied, and the span is tied
        // to the user name within the full string.
        applyClickableSpan(
            binding.livestreamMessageUserMessage,
            spannableString,
            spannableString.toString(),
            item.userName
        ) {

          item.userId?.let { userId -> messageCallback.showProfileOverlay(userId) }
        }
      } else {
        binding.livestreamMessageUserMessage.text = null
      }
    }
  }
}
