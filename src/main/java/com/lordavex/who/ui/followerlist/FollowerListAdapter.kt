/*
 * Shows follower rows in a RecyclerView. Submitted lists are diffed by user id and by data-class
 * equality, so only changed rows rebind. Each bind fills in the name, VIP badge, a 120 by 120
 * picture, the verified mark and the reseller and agency badges. It also routes the row tap, the
 * follow toggle and both badge taps to the lambdas passed in by the caller.
 */
package com.lordavex.who.ui.followerlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.utilities.setSelectableBackground
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.ItemFollowerBinding
import com.lordavex.who.model.UserBadgeUiModel
import com.lordavex.who.utilities.applyBadge

class FollowerListAdapter(
    private val currentUserId: String,
    private val onItemClicked: (FollowerListItem) -> Unit,
    private val onFollowClicked: (FollowerListItem) -> Unit,
    private val onResellerBadgeClicked: () -> Unit,
    private val onAgencyBadgeClicked: () -> Unit
) : ListAdapter<FollowerListItem, FollowerListAdapter.LiveStreamViewerVH>(ViewerInfoDiffUtil) {
    
    override fun onBindViewHolder(holder: LiveStreamViewerVH, position: Int) {
        holder.bind(getItem(position))
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStreamViewerVH {
        val binding = ItemFollowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveStreamViewerVH(binding)
    }
    
    object ViewerInfoDiffUtil : DiffUtil.ItemCallback<FollowerListItem>() {
        /**
         * Rows match by userId, so a user whose follow state flips stays the same row and is
         * updated in place rather than removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: FollowerListItem,
            newItem: FollowerListItem
        ): Boolean =
            oldItem.userId == newItem.userId
        
        /**
         * Data-class equality compares every field, so a change such as isFollowing going from
         * false to true makes that row rebind.
         */
        override fun areContentsTheSame(
            oldItem: FollowerListItem,
            newItem: FollowerListItem
        ): Boolean =
            oldItem == newItem
    }
    
    inner class LiveStreamViewerVH(private val binding: ItemFollowerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        fun bind(
            item: FollowerListItem
        ) {
            // A user already followed gets the unfollow selector; otherwise the follow selector is
            // shown.
            val icon =
                if (item.isFollowing) R.drawable.selector_icon_follower_list_unfollow
                else
                    R.drawable.selector_icon_follower_list_follow
            with(binding) {
                tvViewerName.text = item.name
                ivViewerVip.applyBadge(item.vipState)
                ivProfilePicture
                    .loadPictureWithFallbackAndSize(
                        item.ppThumbnailURL,
                        item.profilePictureUrl,
                        true,
                        width = 120,
                        height = 120
                    )
                ivVerified.setViewVisible(item.isVerified)
                // The follow button is hidden on the viewer's own row, where userId equals
                // currentUserId.
                ivFavoriteViewer.setViewVisible(item.userId != currentUserId)
                ivFavoriteViewer.setImageResource(icon)
                // Listeners are set again on every bind, so a recycled holder reports its current
                // item and not the one it showed before.
                ivFavoriteViewer.setOnClickListener {
                    onFollowClicked.invoke(item)
                }
                
                resellerBadge.setItem(
                    UserBadgeUiModel(
                        item.isReseller,
                        R.string.reseller_badge
                    )
                )
                agencyBadge.setItem(
                    UserBadgeUiModel(
                        item.isAgency
                    )
                )
                resellerBadge.resellerTextview.setSingleOnClickListener {
                    onResellerBadgeClicked.invoke()
                }
                agencyBadge.agencyTextview.setSingleOnClickListener {
                    onAgencyBadgeClicked.invoke()
                }
                root.setOnClickListener {
                    onItemClicked.invoke(item)
                }
                root.setSelectableBackground()
            }
        }
    }
    
}
