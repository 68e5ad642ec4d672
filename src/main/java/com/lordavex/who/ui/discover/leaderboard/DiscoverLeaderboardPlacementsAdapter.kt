/*
 * Shows the top three leaderboard users in a RecyclerView, with a larger first-place cell between
 * second and third. getItemViewType picks the first-place layout only for position 1, and every
 * other position uses the shared second/third layout, whose background and picture padding depend
 * on whether the position is 0. Both holders extend BasePlacementsVH, which fills the shared name,
 * coins, badges, online status and private call button, while placeholder items hide the cell
 * instead. Taps go to onItemClicked, and the private call button reads the current tab data
 * through getSelectedTabData at tap time.
 */
package com.lordavex.who.ui.discover.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.utilities.setSelectableBackground
import com.lordavex.who.utilities.setInteractable
import com.lordavex.who.core.extension.formatDecimal
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPictureWithFallbackOptions
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemDiscoverLeaderboardFirstBinding
import com.lordavex.who.databinding.ItemDiscoverLeaderboardSecondThirdBinding
import com.lordavex.who.databinding.LayoutDiscoverLeaderboardPlacementUserBinding
import com.lordavex.who.domain.onlinestatus.bindStatusIcon
import com.lordavex.who.model.response.leaderboard.LeaderboardAdapterItem
import com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel
import com.lordavex.who.utilities.applyBadge

/**
 * Placements are laid out as second, first, third: position 1 holds the first user,
 * position 0 the second and the remaining position the third.
 */

class DiscoverLeaderboardPlacementsAdapter(
    private val onItemClicked: (LeaderboardUserUiModel) -> Unit,
    private val getSelectedTabData: () -> SelectedTabPrivateCallData
) : ListAdapter<LeaderboardAdapterItem, DiscoverLeaderboardPlacementsAdapter.BasePlacementsVH>(DiffUtil) {

    /**
     * Placeholders are checked first, so either holder type can show an empty slot; any other item
     * is cast to LeaderboardUserUiModel.
     */
    override fun onBindViewHolder(holder: BasePlacementsVH, position: Int) {
        val item = getItem(position)
        when (item) {
            is LeaderboardAdapterItem.Placeholder -> holder.bindPlaceholder()
            else -> when (holder) {
                is FirstPlacementVH -> holder.bind(item as LeaderboardUserUiModel)
                is SecondThirdPlacementVH -> holder.bind(item as LeaderboardUserUiModel, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePlacementsVH =
        LayoutInflater.from(parent.context).run {
            // viewType comes from getItemViewType, so 1 inflates the first-place layout and any
            // other value the second/third layout.
            when (viewType) {
                VIEW_TYPE_FIRST ->
                    FirstPlacementVH(ItemDiscoverLeaderboardFirstBinding.inflate(this, parent, false))
                else ->
                    SecondThirdPlacementVH(ItemDiscoverLeaderboardSecondThirdBinding.inflate(this, parent, false))
            }
        }

    /**
     * With three items, positions 0 and 2 get VIEW_TYPE_SECOND_THIRD and position 1 gets
     * VIEW_TYPE_FIRST.
     */
    override fun getItemViewType(position: Int): Int = if (position == POSITION_FIRST_USER) {
        VIEW_TYPE_FIRST
    } else {
        VIEW_TYPE_SECOND_THIRD
    }

    inner class FirstPlacementVH(
        private val binding: ItemDiscoverLeaderboardFirstBinding
    ) : BasePlacementsVH(
        binding.root,
        binding.layoutPlacementUser
    ) {

        fun bind(item: LeaderboardUserUiModel) {
            bindBase(item)

            binding.profilePicture.run {
                loadPictureWithFallbackOptions(
                    url = item.user.ppImageUrl,
                    fallbackUrl = item.user.ppThumbnailURL
                )
                setOnClickListener {
                    onItemClicked(item)
                }
            }
            binding.profilePictureBackground.setImageResource(R.drawable.bg_discover_leaderboard_first)
        }
    }

    inner class SecondThirdPlacementVH(
        private val binding: ItemDiscoverLeaderboardSecondThirdBinding
    ) : BasePlacementsVH(
        binding.root,
        binding.layoutPlacementUser
    ) {

        fun bind(item: LeaderboardUserUiModel, position: Int) {
            bindBase(item)

            val bgDrawable: Int
            val paddingDimenRes: Int
            // Position 0 gets the second-place background and padding; position 2, or any other
            // position, gets the third-place ones.
            if (position == POSITION_SECOND_USER) {
                bgDrawable = R.drawable.bg_discover_leaderboard_second
                paddingDimenRes = R.dimen.page_discover_leaderboard_second_padding
            } else {
                bgDrawable = R.drawable.bg_discover_leaderboard_third
                paddingDimenRes = R.dimen.page_discover_leaderboard_third_padding
            }

            binding.profilePicture.run {
                loadPictureWithFallbackOptions(
                    url = item.user.ppImageUrl,
                    fallbackUrl = item.user.ppThumbnailURL
                )

                // Padding is set on every bind because a recycled holder may still carry the other
                // placement's padding.
                val padding = resources.getDimensionPixelSize(paddingDimenRes)
                setPadding(padding, padding, padding, padding)

                setOnClickListener {
                    onItemClicked(item)
                }
            }
            binding.profilePictureBackground.setImageResource(bgDrawable)
        }
    }

    abstract inner class BasePlacementsVH(
        private val rootView: View,
        private val binding: LayoutDiscoverLeaderboardPlacementUserBinding
    ) : RecyclerView.ViewHolder(rootView) {

        protected fun bindBase(model: LeaderboardUserUiModel) {
            // Shown again here because bindPlaceholder hides the root, and a recycled holder may
            // have last shown a placeholder.
            rootView.show()

            binding.run {
                tvName.text = model.user.name
                tvPoint.text = model.user.finalCoins.formatDecimal()

                ivVerified.run {
                    // Both branches assign visibility, so a recycled view never keeps the previous
                    // user's verified mark.
                    visibility = if (model.user.isVerified) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                ivVip.applyBadge(model.user.vipState)

                ivOnlineStatus.bindStatusIcon(
                    status = model.user.onlineStatus,
                    onlineStatusRes = R.drawable.ic_online_white_circle,
                    busyStatusRes = R.drawable.ic_busy_white_circle,
                    isGoddess = true
                )

                bindPrivateCallButton(model)

                // Tapping anywhere on the cell, not only the picture, runs the same item callback.
                root.setOnClickListener {
                    onItemClicked(model)
                }

                root.setSelectableBackground()
            }
        }

        private fun bindPrivateCallButton(model: LeaderboardUserUiModel) {
            binding.buttonPrivateCall.run {
                setInteractable(true)
                // Tab data is read when the button is tapped rather than when it is bound, so the
                // private call carries the tab and section selected at that moment together with
                // this user's id; the lambda ends with true as its result.
                onBeforeClick = {
                    getSelectedTabData().run {
                        privateCallData.run {
                            otherUid = model.user.id
                            pageEnum = selectedTabPageEnum
                            leaderboardSectionCode = selectedSectionCode
                        }
                    }

                    true
                }
            }
        }

        /**
         * Placeholders keep their adapter position, so the other placements stay in the second,
         * first, third order; only the cell's root is hidden.
         */
        fun bindPlaceholder() = rootView.hide()
    }

    /**
     * Both checks use equals, so any change in a user's data makes DiffUtil treat it as a
     * different item and replace the cell rather than rebind it in place.
     */
    object DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<LeaderboardAdapterItem>() {

        override fun areContentsTheSame(
            oldItem: LeaderboardAdapterItem,
            newItem: LeaderboardAdapterItem
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: LeaderboardAdapterItem,
            newItem: LeaderboardAdapterItem
        ): Boolean = oldItem == newItem
    }

    companion object {
        private const val POSITION_FIRST_USER = 1
        private const val POSITION_SECOND_USER = 0

        private const val VIEW_TYPE_FIRST = 1
        private const val VIEW_TYPE_SECOND_THIRD = 2
    }
}
