/*
 * Fills one notification row from its view state. It sets the name, a message joining a
 * followed-you text with a relative time, the picture, the online, VIP and verified markers, the
 * message button and the favorite icon. Click handlers are attached on each bind and pass back the
 * item just bound, and the row fades in every time it is bound.
 */
package com.lordavex.who.ui.notifications.adapter

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.utilities.fadeIn
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.databinding.ItemNotificationBinding
import com.lordavex.who.ui.notifications.model.NotificationItemViewState
import com.lordavex.who.utilities.applyBadge

class NotificationViewHolder(
    private val binding: ItemNotificationBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(
        item: NotificationItemViewState,
        onFavoriteButtonClicked: (item: NotificationItemViewState) -> Unit,
        onItemClicked: (item: NotificationItemViewState) -> Unit,
        onMessageClicked: (item: NotificationItemViewState) -> Unit
    ) {
        val itemBinding = binding
        // Holds Resources, which the string lookups below use.
        val resources = itemBinding.root.resources
        // Treats the timestamp as epoch milliseconds and gives an abbreviated relative phrase such
        // as minutes ago; a minimum resolution of 0 lets spans under a minute show in seconds.
        val displayTimestamp = DateUtils.getRelativeTimeSpanString(
            item.timestamp, System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_ALL
        )
        with(itemBinding) {
            //Set name
            textName.setText(item.userName)
            //Set message
            textNotificationContent.setText(
                resources.getString(
                    R.string.who_notification_list_item_message,
                    resources.getString(R.string.who_followed_you),
                    displayTimestamp
                )
            )
            //Set profile picture
            imageProfilePicture.loadPictureWithFallbackAndSize(
                item.ppThumbnailURL, item.profilePictureUrl, true, 120, 120
            )
            //Set online
            imageOnline.setVisible(item.isUserOnline)
            //Set VIP state
            ivViewerVip.applyBadge(item.vipState)
            //Set verified state
            ivVerified.visibility = if (item.isVerified) View.VISIBLE else View.GONE
            //Set message button visibility
            if (item.messageAvailability == true) {
                // Reached only when availability is exactly true; false and null both take the
                // hidden branch below.
                buttonMessage.visibility = View.VISIBLE
            } else {
                buttonMessage.visibility = View.GONE
            }
            //Set favorite button
            buttonFavorite.setImageResource(if (item.isUserFavored) R.drawable.ic_favorite_button_full else R.drawable.ic_favorite_button)
            //Set on favorite button click
            buttonFavorite.setOnClickListener {
                // Listeners are replaced on every bind, so a recycled row reports the item it
                // currently shows rather than one bound earlier.
                onFavoriteButtonClicked.invoke(item)
            }
            //Set on message button click
            buttonMessage.setOnClickListener {
                onMessageClicked.invoke(item)
            }
            //Set listener
            root.setOnClickListener {
                onItemClicked.invoke(item)
            }
            //Animate entrance
            root.fadeIn()
        }
    }
}
