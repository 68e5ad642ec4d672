/*
 * Binds a followed user's card in the favorites list. The included card layout receives the item
 * and the session user's popularity, the preview view gets the item's preview data, and the online
 * status indicator is bound or hidden depending on the item. Clicks are routed to the list's click
 * listener, and every handler is reassigned on each bind so a recycled holder acts on the current
 * item. getPreviewView exposes the same preview view for the CardPreviewViewHolder contract.
 */
package com.lordavex.who.ui.main.favorites.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.ListitemFavoriteCardUserBinding
import com.lordavex.who.domain.onlinestatus.bindStatusIndicator
import com.lordavex.who.stream.preview.CardPreviewView
import com.lordavex.who.stream.preview.CardPreviewViewHolder
import com.lordavex.who.ui.main.favorites.FollowingUserUiModel
import com.lordavex.who.ui.main.favorites.adapter.FavoriteListItemClickListener
import com.lordavex.who.utilities.AppSessionManager

class FavoriteUserCardViewHolder(val binding: ListitemFavoriteCardUserBinding, val appSessionManager: AppSessionManager) :
        RecyclerView.ViewHolder(binding.root),
        CardPreviewViewHolder {

    fun bind(item: FollowingUserUiModel, clickListener: FavoriteListItemClickListener) {
        binding.listitemPopularUserStoryTab.item = item
        // A missing session profile counts as not popular.
        binding.listitemPopularUserStoryTab.isCurrentUserPopular = appSessionManager.getUserProfile()?.isPopular ?: false
        getPreviewView().bind(item.getPreviewData())

        if (item.shouldListenInboxOnlineStatus) {
            // Binding runs only when the session has inbox online status settings; that object
            // gates the call but is not passed to it.
            appSessionManager.getWelcomeSettings()?.inboxOnlineStatusSettings?.let { inboxOnlineStatusSettings ->
                bindStatusIndicator(
                        binding.listitemPopularUserStoryTab.imageviewOnlineStatusIndicator,
                        binding.listitemPopularUserStoryTab.textviewOnlineStatusIndicator,
                        item.onlineStatus,
                        item.userFirst.popularity == 1
                )
            }
        } else binding.listitemPopularUserStoryTab.linearlayoutOnlineStatusIndicator.visibility = View.GONE

        binding.listitemPopularUserStoryTab.containerView.setOnClickListener {
            // A card with stream data opens that stream; without it, the tap opens the profile by
            // uid.
            if (item.liveStreamBriefData != null) {
                clickListener.onLiveStreamContainerClicked(item.liveStreamBriefData!!)
            } else {
                clickListener.onProfileClicked(item.uid)
            }
        }

        with(binding) {
            imageButtonMore.setSingleOnClickListener {
                clickListener.onButtonMoreClicked(item.uid)
            }

            // The private call button is given this card's uid and a page value of 2 before any
            // tap.
            listitemPopularUserStoryTab.buttonPrivateCall.privateCallData.apply {
                otherUid = item.uid
                pageEnum = 2
            }

            listitemPopularUserStoryTab.resellerTextview.setSingleOnClickListener {
                clickListener.onResellerBadgeClicked()
            }

            listitemPopularUserStoryTab.agencyTextview.setSingleOnClickListener {
                clickListener.onAgencyBadgeClicked()
            }
        }
    }

    override fun getPreviewView(): CardPreviewView {
        return binding.listitemPopularUserStoryTab.cardPreviewViewFollowings
    }
}
