/*
 * Binds a gift-received chat row through data binding, tints the user label with the app accent
 * colour, and makes the whole row open the profile overlay.
 */
package com.lordavex.who.stream.messaging.viewholder

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.databinding.ItemLivestreamMessageStreamerGetGiftBinding
import com.lordavex.who.stream.messaging.LiveMessageViewState
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback

class StreamerGetGiftMessageViewHolder(
  val binding: ItemLivestreamMessageStreamerGetGiftBinding,
  private val messageCallback: LiveStreamMessageCallback
) : RecyclerView.ViewHolder(binding.root) {

  fun onBind(viewState: LiveMessageViewState) {
    binding.data = viewState

    binding.livestreamMessageTextUser.backgroundTintList = ColorStateList.valueOf(
        ContextCompat.getColor(binding.root.context, R.color.app_accent_color)
    )

    binding.root.setOnClickListener {
      // A missing user id is still forwarded, as an empty string, rather than being skipped.
      messageCallback.showProfileOverlay(viewState.userId ?: "")
    }
  }
}
