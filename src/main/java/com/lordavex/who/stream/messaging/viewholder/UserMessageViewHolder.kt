/*
 * Binds an ordinary chat message into the same normal-user layout as new-follower rows, in a VIP
 * form or a plain spannable form chosen by subscription type. The VIP form fills separate name and
 * message views and shows or hides a supporter badge view. The plain form builds one spannable
 * with a highlighted name, a camera icon for streamers and a supporter icon for paid users. Both
 * forms make the name open the profile overlay and pass the message details to bindMessageClick on
 * whichever view holds the message text.
 */
package com.lordavex.who.stream.messaging.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.appendIcon
import com.lordavex.who.core.extension.insertIconAfter
import com.lordavex.who.core.extension.applyClickableSpan
import com.lordavex.who.core.extension.applyHighlight
import com.lordavex.who.databinding.ItemLivestreamMessageNormalUserBinding
import com.lordavex.who.stream.messaging.LiveMessageViewState
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.bindMessageClick
import com.lordavex.who.stream.messaging.bindVipState
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.UserType

class UserMessageViewHolder(
  val binding: ItemLivestreamMessageNormalUserBinding,
  private val messageCallback: LiveStreamMessageCallback
) : RecyclerView.ViewHolder(binding.root) {

  fun onBind(item: LiveMessageViewState) {

    binding.bindVipState(item.subscriptionType)

    // A null subscription type falls through to the plain form, the same as NONE.
    if (item.subscriptionType != APIVIPState.NONE && item.subscriptionType != null) {

      binding.usernameTv.text = item.userName
      binding.usernameTv.setOnClickListener {
        item.userId?.let { userId -> messageCallback.showProfileOverlay(userId) }
      }

      binding.vipUserMessageTv.text = item.message

      // The badge is set on every bind so a recycled view does not keep it from an earlier bind.
      if (item.isPaidUser == true) {
        binding.supporterBadgeIv.visibility = View.VISIBLE
      } else {
        binding.supporterBadgeIv.visibility = View.GONE
      }

      binding.vipUserMessageTv.bindMessageClick(
          item.userId,
          item.livestreamId,
          item.messageId,
          item.peerId,
          item.userName,
          item.message,
          item.translatedMessage,
          messageCallback
      )
    } else {

      // Three spaces separate the name and the message here, while new-follower rows use one.
      var gotMessage = "${item.userName}   ${item.message}"

      var spannableString = SpannableStringBuilder(gotMessage)

      // Streamer messages get a camera icon in front of the text
      if (item.userType == UserType.STREAMER) {
        // The builder is rebuilt from the padded text before appendIcon is called, and the
        // highlight below is matched against this padded text.
        gotMessage = "  $gotMessage"
        spannableString = SpannableStringBuilder(gotMessage)
        spannableString.appendIcon(
            binding.livestreamMessageUserMessage.context,
            R.drawable.ic_camera_safe_mode,
            R.color.black
        )
      }

      item.userName?.let {
        spannableString.applyHighlight(
            itemView.context,
            gotMessage,
            it
        )
      }

      // Streamers never get the supporter icon in the plain form, even when paid, and the icon
      // needs a non-null name to be placed after.
      if (item.isPaidUser == true && item.userType != UserType.STREAMER) {
        item.userName?.let {
          spannableString.insertIconAfter(
              itemView.context, it, R.drawable.ic_supporter_badge
          )
        }
      }
      binding.livestreamMessageUserMessage.text = spannableString
      applyClickableSpan(
          binding.livestreamMessageUserMessage,
          spannableString,
          spannableString.toString(),
          item.userName,
          callback = {

            item.userId?.let { userId -> messageCallback.showProfileOverlay(userId) }
          }
      )

      // The clickable name span is already set when this runs, and the call receives the ids plus
      // the original and translated text for the callback.
      binding.livestreamMessageUserMessage.bindMessageClick(
          item.userId,
          item.livestreamId,
          item.messageId,
          item.peerId,
          item.userName,
          item.message,
          item.translatedMessage,
          messageCallback
      )
    }
  }
}
