/*
 * Binds a chat row that shows the streamer's picture, the message text and a favourite button,
 * which adds the message's user to favourites through the callback. The button icon starts from
 * the isFavorite flag passed in by the caller and turns filled as soon as it is tapped. The row
 * background follows the subscription tier.
 */
package com.lordavex.who.stream.messaging.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.databinding.ItemLivestreamMessageFollowUserBinding
import com.lordavex.who.stream.messaging.LiveMessageViewState
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIVIPState

class FollowUserMessageViewHolder(
    val binding: ItemLivestreamMessageFollowUserBinding,
    private val messageCallback: LiveStreamMessageCallback,
) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: LiveMessageViewState, isFavorite: Boolean) {
            binding.livestreamMessageTextMessage.text = item.message
            binding.livestreamMessageUserImage.loadPictureWithFallbackAndSize(
                item.thumbnailProfileImageOfStreamer,
                item.profileImageOfStreamer,
                crop = true,
                width = 120,
                height = 120
            )

            // isFavorite comes from the caller, not from item, so the caller decides whether the
            // user already counts as a favourite.
            if (isFavorite) {
                binding.livestreamMessageFollowUser.setImageResource(R.drawable.ic_favourite)
            } else {
                binding.livestreamMessageFollowUser.setImageResource(R.drawable.ic_favourite_empty)
            }

            binding.livestreamMessageFollowUser.isEnabled = true
            binding.livestreamMessageFollowUser.setOnClickListener { view ->
                item.userId?.let {
                    // The filled icon is set before the callback runs, without waiting for any
                    // result from it.
                    binding.livestreamMessageFollowUser.setImageResource(R.drawable.ic_favourite)
                    messageCallback.addUserToFavorites(it)
                    // The button is disabled after one add so repeated taps cannot send duplicate
                    // requests; it is enabled again on the next bind, so a recycled holder starts
                    // enabled.
                    view.isEnabled = false
                }

            }

            // The when covers every tier and null, so each bind replaces the background and a
            // recycled row never keeps an earlier tier's look. NONE and null share the normal-user
            // background.
            binding.root.background = (when (item.subscriptionType) {
                APIVIPState.GOLD -> {
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.background_gold_vip_livestream_message
                    )
                }

                APIVIPState.SILVER -> {
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.background_silver_vip_livestream_message
                    )
                }

                APIVIPState.BRONZE -> {
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.background_bronze_vip_livestream_message
                    )
                }

                APIVIPState.NONE, null -> {
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.background_livestream_normal_user_message
                    )
                }
            })
        }
    }
