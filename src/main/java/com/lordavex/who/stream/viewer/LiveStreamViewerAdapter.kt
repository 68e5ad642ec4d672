/*
 * Shows a live stream's viewers in a recycling list: the diff callback decides which rows change
 * when a new list is submitted, and each holder binds one viewer's name, badges, picture and
 * favorite icon. Taps are not handled here but passed back through the constructor's listener and
 * callbacks. The current user's id is used only to hide the favorite icon on the user's own row.
 */
package com.lordavex.who.stream.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.LiveStreamViewerInfo
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemLiveStreamViewerBinding
import com.lordavex.who.model.UserBadgeUiModel
import com.lordavex.who.utilities.applyBadge

class LiveStreamViewerAdapter(
    private val currentUserId: String?,
    private val itemClickListener: ViewersClickListener,
    private val onFavoriteClicked: (LiveStreamViewerInfo) -> Unit,
    private val onSupporterBadgeClicked: () -> Unit,
    private val onResellerBadgeClicked: () -> Unit,
    private val onAgencyBadgeClicked: () -> Unit
) : ListAdapter<LiveStreamViewerInfo, LiveStreamViewerAdapter.LiveStreamViewerVH>(ViewerInfoDiffUtil) {

    override fun onBindViewHolder(holder: LiveStreamViewerVH, position: Int) {
        val viewerInfo = getItem(position)
        holder.bind(viewerInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStreamViewerVH {
        return LiveStreamViewerVH(
            ItemLiveStreamViewerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Items are matched by user id and contents use full equality, so a changed field rebinds
     * the same item in place.
     */
    object ViewerInfoDiffUtil : DiffUtil.ItemCallback<LiveStreamViewerInfo>() {
        override fun areItemsTheSame(
            oldItem: LiveStreamViewerInfo,
            newItem: LiveStreamViewerInfo
        ): Boolean = oldItem.userId == newItem.userId

        override fun areContentsTheSame(
            oldItem: LiveStreamViewerInfo,
            newItem: LiveStreamViewerInfo
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class LiveStreamViewerVH(private val binding: ItemLiveStreamViewerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewerInfo: LiveStreamViewerInfo) {
            // The icon is picked from the item's isFavorite as bound, so it changes only when a
            // new item for this user is submitted.
            val favoriteImageResource = if (viewerInfo.isFavorite)
                R.drawable.ic_favorite_viewer_live_stream else R.drawable.ic_favorite_viewer_live_stream_empty

            binding.apply {
                tvViewerName.text = viewerInfo.name

                ivViewerVip.applyBadge(viewerInfo.vipState)

                // Both the thumbnail URL and the profile image field are passed, with the picture
                // cropped to 120 by 120.
                ivProfilePicture.loadPictureWithFallbackAndSize(
                    viewerInfo.ppThumbnailURL,
                    viewerInfo.profileImage,
                    crop = true,
                    width = 120,
                    height = 120
                )

                // Listeners are set again on every bind, so a recycled holder reports the id of
                // the viewer it now shows rather than an earlier one.
                constraintLayoutViewerItem.setOnClickListener {
                    itemClickListener.onProfileClicked(viewerInfo.userId)
                }

                // The supporter badge is shown only when the viewer is paid and is hidden
                // otherwise, so a recycled holder does not keep a badge from an earlier viewer.
                constraintLayoutViewerItem.show()
                if(viewerInfo.isPaidUser) {
                    supporterBadgeIv.show()
                    // This listener is set only for paid viewers; for others the badge is gone and
                    // cannot be tapped.
                    supporterBadgeIv.setOnClickListener {
                        onSupporterBadgeClicked()
                    }
                } else {
                    supporterBadgeIv.visibility = View.GONE
                }

                // Both badges get the current viewer's flags on every bind, so nothing is carried
                // over from a recycled row.
                resellerBadge.setItem(
                    UserBadgeUiModel(viewerInfo.isReseller, R.string.reseller_badge_official)
                )

                agencyBadge.setItem(
                    UserBadgeUiModel(viewerInfo.isAgency)
                )

                // These tap listeners are attached whatever the reseller or agency flags are.
                resellerBadge.resellerTextview.setSingleOnClickListener {
                    onResellerBadgeClicked()
                }
                agencyBadge.agencyTextview.setSingleOnClickListener {
                    onAgencyBadgeClicked()
                }

                // With a null currentUserId no row matches, so every row shows the icon; with "u1"
                // the row whose userId is "u1" hides it.
                ivFavoriteViewer.visibility =
                    if (viewerInfo.userId != currentUserId) View.VISIBLE else View.GONE
                ivFavoriteViewer.setImageResource(favoriteImageResource)
                // The whole item is passed so the receiver can read its isFavorite and choose
                // follow or unfollow.
                ivFavoriteViewer.setOnClickListener {
                    onFavoriteClicked(viewerInfo)
                }
            }
        }
    }
}
