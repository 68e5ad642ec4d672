/*
 * Shows leaderboard users in a RecyclerView list, matching rows across updates by user id and
 * filling each row with placement, name, coin count, verified and VIP badges, avatar and online
 * status. Tapping a row sends its model to onItemClicked. The private call button fills its call
 * data only when it is tapped, and it asks getSelectedTabData at that moment, so a row bound under
 * one tab still reports whichever tab is selected when the tap happens.
 */
package com.lordavex.who.ui.discover.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.formatDecimal
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.utilities.setInteractable
import com.lordavex.who.utilities.setSelectableBackground
import com.lordavex.who.databinding.ItemDiscoverLeaderboardUserBinding
import com.lordavex.who.domain.onlinestatus.bindStatusIcon
import com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel
import com.lordavex.who.utilities.applyBadge

class DiscoverLeaderboardUsersAdapter(
    private val onItemClicked: (LeaderboardUserUiModel) -> Unit,
    private val getSelectedTabData: () -> SelectedTabPrivateCallData
) : ListAdapter<LeaderboardUserUiModel, DiscoverLeaderboardUsersAdapter.LeaderboardUserVH>(
    DiffUtil
) {

    /**
     * The object takes the name DiffUtil, which hides the androidx class of that name in this
     * scope, so its supertype must be written with the full package path.
     */
    object DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<LeaderboardUserUiModel>() {

        override fun areItemsTheSame(
            oldModel: LeaderboardUserUiModel,
            newModel: LeaderboardUserUiModel
        ): Boolean {
            // Rows are matched by user id, so a user whose placement or coins change is updated in
            // place rather than removed and inserted again.
            return oldModel.user.id == newModel.user.id
        }

        override fun areContentsTheSame(
            oldModel: LeaderboardUserUiModel,
            newModel: LeaderboardUserUiModel
        ): Boolean {
            // Equality here comes from the model's equals, and when it reports a difference the
            // matched row is bound again.
            return oldModel == newModel
        }
    }

    override fun onBindViewHolder(holder: LeaderboardUserVH, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardUserVH {
        return LeaderboardUserVH(
            ItemDiscoverLeaderboardUserBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class LeaderboardUserVH(private val binding: ItemDiscoverLeaderboardUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: LeaderboardUserUiModel) {
            binding.tvUserPlacement.text = model.placement
            binding.tvViewerName.text = model.user.name
            binding.tvPoint.text = model.user.finalCoins.formatDecimal()
            binding.ivVerified.isVisible = model.user.isVerified
            binding.ivProfilePicture.loadPictureWithFallbackAndSize(
                model.user.ppImageUrl,
                model.user.ppThumbnailURL,
                true,
                120,
                120
            )
            binding.ivViewerVip.applyBadge(model.user.vipState)
            binding.ivOnlineStatus.bindStatusIcon(
                status = model.user.onlineStatus,
                onlineStatusRes = R.drawable.ic_online_white_circle,
                busyStatusRes = R.drawable.ic_busy_white_circle,
                isGoddess = true,
            )
            bindPrivateCallButton(model)
            // The listener is set again on every bind, so a recycled holder passes on the model it
            // now shows and not an earlier one.
            binding.root.setOnClickListener { onItemClicked(model) }
            binding.root.setSelectableBackground()
        }

        /*****Private Call Button******/
        private fun bindPrivateCallButton(model: LeaderboardUserUiModel) = binding.apply {
            val button = buttonPrivateCall
            // The button is enabled again on every bind, so its state does not carry over from
            // whatever a recycled holder showed before.
            button.setInteractable(true)
            // Fills the call data with the user and the selected tab right before the call starts
            button.onBeforeClick = {

                val selectedTabData = getSelectedTabData.invoke()
                button.privateCallData.apply {
                    // The lambda captures the model from this bind, so binding the holder again
                    // replaces the user that gets written here.
                    otherUid = model.user.id
                    pageEnum = selectedTabData.selectedTabPageEnum
                    leaderboardSectionCode = selectedTabData.selectedSectionCode
                }

                true
            }
        }

    }
}
